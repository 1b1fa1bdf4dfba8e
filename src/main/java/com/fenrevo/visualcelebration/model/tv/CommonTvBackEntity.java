package com.fenrevo.visualcelebration.model.tv;

/**
 * 电视直播回放接口的响应，与 CommonTvEntity 相同
 */
public class CommonTvBackEntity<T> extends CommonTvEntity<T> {
}
