package com.huawei.hms.support.log;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

/**
 * log object
 */
@SuppressLint("SimpleDateFormat")
public class e {

    /**
     * stack offset
     */
    int j = 0;

    /**
     * sub tag information in this log
     */
    String a_4 = null;

    /**
     * cached tag
     */
    String b = "HMS";

    /**
     * cached level
     */
    LogLevel c = null;

    /**
     * time
     */
    long d = 0;

    /**
     * thread information
     */
    long e = 0;

    String f = null;

    /**
     * process ID
     */
    int h;

    /**
     * file information(file name and line number)
     */
    String g;

    int i;

    /**
     * builder for log content.
     */
    StringBuilder k = null;

    /**
     * SimpleDateFormat is not thread-safe, so each log object keeps its own.
     */
    private SimpleDateFormat l = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * protected constructor, use {@link e.a} to build
     */
    protected e() {
    }

    protected e(String tag, LogLevel level) {
        // A null tag keeps the default "HMS".
        if (tag != null) {
            this.b = tag;
        }
        this.c = level;
    }

    /**
     * Header is the formatted time, then [pid], an optional [subTag], then [tag] and [level].
     */
    private com.huawei.hms.support.log.a.a a(com.huawei.hms.support.log.a.a builder) {
        builder.a(l.format(d));
        builder.a(Character.valueOf('[')).a(Integer.valueOf(this.h)).a(Character.valueOf(']'));
        if (a_4 != null) {
            builder.a(Character.valueOf('[')).a(a_4).a(Character.valueOf(']'));
        }
        builder.a(Character.valueOf('[')).a(b).a(Character.valueOf(']'));
        builder.a(Character.valueOf('[')).a(c).a(Character.valueOf(']'));
        return builder;
    }

    public static String a(Throwable throwable) {
        if (throwable == null) {
            // An empty string here means b(Throwable) appends only the newline.
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * return true, if the log object is null or empty
     *
     * @param log the log object
     * @return true, if the log object is null or empty
     */
    public static boolean a(e log) {
        return (log == null || log.b());
    }

    private com.huawei.hms.support.log.a.a b(com.huawei.hms.support.log.a.a builder) {
        builder.a("[");
        builder.a(f).a(Character.valueOf('{')).a(Long.valueOf(e)).a(Character.valueOf('}'));
        builder.a("]");
        builder.a(Character.valueOf(' ')).a(this.k.toString());
        if (c.value() < LogLevel.OUT.value()) {// levels below OUT also get the source location
            builder.a(Character.valueOf(' ')).a(Character.valueOf('('));
            builder.a(g).a(Character.valueOf(':')).a(Integer.valueOf(i));
            builder.a(Character.valueOf(')'));
        }
        return builder;
    }

    private <T> e b(T object) {
        k.append(object);
        return this;
    }

    /**
     * after new log object, please call this function to fill the default value(time, thread, pid, file name, line number)
     *
     * @return this object
     */
    protected e a() {
        this.d = System.currentTimeMillis();
        Thread thread = Thread.currentThread();
        this.e = thread.getId();
        this.f = thread.getName();
        this.h = android.os.Process.myPid();
        try {
            // j adds extra frames to the fixed index. An index past the stack's end is caught
            // below, which leaves g null and i at 0.
            StackTraceElement e = thread.getStackTrace()[j + 7];
            this.g = e.getFileName();
            this.i = e.getLineNumber();
        } catch (Exception e) {
            Log.e("HMS", "create log error");
        }
        // The buffer is created last, and a non-null k is what marks the object as filled. b() and
        // a(f) rely on this, and appending before a() fails because k is still null.
        this.k = new StringBuilder(32);
        return this;
    }

    /**
     * T is erased, so StringBuilder.append(Object) runs and a null argument appends "null".
     */
    public <T> e a(T object) {
        b(object);
        return this;
    }

    /**
     * print log object to printer, printer is appender/writer/output
     *
     * @param printer printer
     */
    public void a(f printer) {
        // An object that was never filled prints nothing.
        if (k != null) {
            printer.a(this);
        }
    }

    public e b(Throwable throwable) {
        b(Character.valueOf('\n')).b(a(throwable));
        return this;
    }

    /**
     * return true, if the log is empty
     *
     * @return true, if the log object is empty
     */
    public boolean b() {
        return (k == null);
    }

    /**
     * append new line
     * for clear semantic, in the same line the result would be same with a(Character.valueOf('\n')).
     *
     * @return this object
     */
    public e c() {
        return this.a(Character.valueOf('\n'));
    }

    /**
     * a string for log header, the log header has time, pid, sub tag, tag and level.
     * sometime, other logger maybe want the header
     *
     * @return a effective string header, no end-of-line character
     */
    public String d() {
        com.huawei.hms.support.log.a.a builder = com.huawei.hms.support.log.a.a.a();
        a(builder);
        return builder.c();
    }

    /**
     * a string for log body, the log body has thread info, log content and, for levels below OUT,
     * file name and line number
     *
     * @return a effective string body, no end-of-line character
     */
    public String e() {
        com.huawei.hms.support.log.a.a builder = com.huawei.hms.support.log.a.a.a();
        b(builder);
        return builder.c();
    }

    @Override
    public String toString() {
        // The header and body are joined with no separator between them.
        com.huawei.hms.support.log.a.a builder = com.huawei.hms.support.log.a.a.a();
        a(builder);
        b(builder);
        return builder.c();
    }

    /**
     * builder for logger
     */
    public static class a {
        e a;

        /**
         * build the log object with tag and level
         *
         * @param tag tag
         * @param level  level
         */
        public a(String tag, LogLevel level) {
            this.a = new e(tag, level);
        }

        /**
         * set stack offset, the number of extra stack frames to skip when
         * looking up file name and line number
         *
         * @param stackOffset stack offset
         * @return this builder
         */
        public a a(int stackOffset) {
            // Set this before build, because a() reads j when it takes the stack.
            this.a.j = stackOffset;
            return this;
        }

        /**
         * set sub tag.
         *
         * @return this builder
         */
        public a a(String subTag) {
            this.a.a_4 = subTag;
            return this;
        }

        /**
         * build the log
         *
         * @return the new log object
         */
        public e a() {
            // Each call refills the same object with a new time and a new empty buffer, so content
            // appended earlier is dropped.
            return a.a();
        }
    }
}
