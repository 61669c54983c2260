package com.tornerio.frame.impl;

/**
 * @description : 通过该接口调用Activity中的内部类的方法
 */
public interface IInvokeController {

    /**
     * @param params 如果采用多个参数 不能使用Integer, Float这种，应该使用 new Object [] {Intger, Float};
     */
    Object invokeController(int action, Object... params);
}
