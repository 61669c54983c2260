// Stand-in for NiceDialog (com.othershe.nicedialog): only what this app calls.
package com.othershe.nicedialog;

import android.util.SparseArray;
import android.view.View;

/** Finds and caches the dialog's views by id. */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    ViewHolder(View view) {
        this.convertView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
