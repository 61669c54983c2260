/*
 * Hooks around a request: one before it starts, one when it finishes with a tag and success flag.
 */
package com.tornerio.frame.impl;

/**
 * @description : 可以处理请求完毕后的结果
 */
public interface IHandleHttpRequest {

    void finishedRequest(String reqeustTag, boolean success);

    void beforeRequest(boolean showLoading);
}
