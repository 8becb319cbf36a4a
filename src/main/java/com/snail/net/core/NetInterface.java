/*
 * Contract for building the client, creating typed services, and refreshing the base address.
 */
package com.snail.net.core;

/**
 * 此类用于构建网络客户端
 */
interface NetInterface {
    /**
     * 初始化网络
     */
    void initNet();

    /**
     * 构建网路客户端
     */
    <S> S getService(Class<S> server, String baseUrl);

    void reset();
}
