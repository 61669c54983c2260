/*
 * A ScrollView that never intercepts touches, so its children receive every gesture first. On DOWN
 * and CANCEL it still passes the event to ScrollView's own touch handling during interception, so
 * its gesture tracking starts and resets without taking the stream from the child. Events that do
 * reach its onTouchEvent are handled by ScrollView and always reported as consumed.
 */
package com.sellevan.leying.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class EditorScrollView extends ScrollView {

    public EditorScrollView(Context context) {
        super(context);
    }

    public EditorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditorScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.i("EditorScrollView", "onInterceptTouchEvent: DOWN super false");
                // Feeding DOWN into ScrollView's touch handling lets it record the gesture start
                // while the event still goes to the child.
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                Log.i("EditorScrollView", "onInterceptTouchEvent: UP super false");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.i("EditorScrollView", "onInterceptTouchEvent: CANCEL super false");
                super.onTouchEvent(ev);
                break;
            default:
                Log.i("EditorScrollView", "onInterceptTouchEvent: " + action);
                break;
        }

        // Returning false for every action means this view never takes a gesture away from its
        // children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        Log.i("EditorScrollView", "onTouchEvent. action: " + ev.getAction());
        // Always reports the event as consumed, so touches that reach here do not propagate to the
        // parent.
        return true;
    }

}
