package stubserver;

/**
 * 测试专用:像微信支付的支付结果通知那样，把 prepay_id 对应的订单记为已支付(Orders.fulfil:订单已付、优惠券
 * 核销、所买的交给用户)。后端替身自己从不这样做:微信支付不在此重建，订单一直未支付。
 */
public final class WechatPayNotify {

    public static void paid(ApiServer api, String prepayId) {
        synchronized (api.store) {
            Orders.Order order = api.store.payOrders.values().stream()
                    .filter(o -> o.prepayId.equals(prepayId)).findFirst().orElseThrow();
            Orders.fulfil(api.store, order);
        }
    }

    /** 旧版本(Thor 的 wechatPay):把 prepay_id 对应的流水记为已支付,买家得到所买的课 */
    public static void thorPaid(ApiServer api, String prepayId) {
        synchronized (api.thor) {
            api.thor.fulfil(api.thor.tables.get("squirrelCashFlow").stream()
                    .filter(f -> Thor.str(f, "prepayId").equals(prepayId)).findFirst().orElseThrow());
        }
    }
}
