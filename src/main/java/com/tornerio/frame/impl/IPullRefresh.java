/*
 * Pull-to-refresh callbacks for header, footer and completion, each taking free-form arguments.
 */
package com.tornerio.frame.impl;

public interface IPullRefresh {

    void onRefreshHeaderRequest(Object... objects);

    void onRefreshFooterRequest(Object... objects);

    void onRefreshCompleteRequest(Object... objects);

}
