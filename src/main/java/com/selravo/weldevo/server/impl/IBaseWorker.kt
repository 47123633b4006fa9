package com.selravo.weldevo.server.impl

/**
 * 所有模块Worker接口的基类
 */
interface IBaseWorker {}
