package com.fenrevo.visualcelebration.ui.square.sureOrder.holder;

import com.fenrevo.visualcelebration.ui.square.shopCreateOrder.holder.ShopCreateOrderHolder;

/**
 * 确认订单的商品行：与生成订单页的商品行相同
 */
public class SureOrderHolder extends ShopCreateOrderHolder {
}
