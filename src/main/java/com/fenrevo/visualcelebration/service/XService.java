/*
 * Empty subclass of the JPush common service, inheriting all behavior unchanged.
 */
package com.fenrevo.visualcelebration.service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService { }
