// Stand-in for the app's backend: VIP and diamond products and orders (/api/v1/order/...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The products on sale and the orders users create for them. An order is created unpaid with the pay_info its
 * channel's SDK takes (WeChat: the PayReq fields as JSON; Alipay: an order string); the backend learns that an
 * order was paid only from the pay service's notice ({@link Backend#payOrder}), and credits the user then.
 */
final class OrderApi {
    static final String VIP = "0", DIAMONDS = "1";
    static final String WECHAT = "1", ALIPAY = "4";
    static final String WX_APP_ID = "wx0standin0maskp";

    static final class Order {
        final String id;
        final User user;
        final String productType;
        final JsonObject product;
        final String channel;
        final String payInfo;
        final Instant created = Instant.now();
        Instant updated = created;
        boolean paid;

        Order(String id, User user, String productType, JsonObject product, String channel, String payInfo) {
            this.id = id;
            this.user = user;
            this.productType = productType;
            this.product = product;
            this.channel = channel;
            this.payInfo = payInfo;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("pay_channel", channel);
            o.addProperty("pay_info", payInfo);
            o.addProperty("price", product.get("price").getAsString());
            o.addProperty("product_type", productType);
            o.addProperty("status", paid ? "1" : "0");
            o.addProperty("updated_on", Times.format(updated));
            o.addProperty("created_on", Times.format(created));
            o.addProperty("user_id", user.id);
            return o;
        }
    }

    final List<Order> orders = new ArrayList<>();
    private final JsonArray vipProducts = new JsonArray();
    private final JsonArray diamondProducts = new JsonArray();

    static OrderApi install(Backend b) {
        OrderApi o = new OrderApi();
        o.vipProducts.add(product(1, 30, 0, "1个月", "¥3.3/天", 98, "¥128", "", "1个月", ""));
        o.vipProducts.add(product(2, 90, 0, "3个月", "¥2.2/天", 198, "¥384", "省¥186", "3个月", "推荐"));
        o.vipProducts.add(product(3, 365, 0, "12个月", "¥1.6/天", 598, "¥1536", "省¥938", "12个月", "超值"));
        o.diamondProducts.add(product(11, 0, 60, "60钻石", "", 6, "", "", "", ""));
        o.diamondProducts.add(product(12, 0, 300, "300钻石", "", 30, "", "", "", ""));
        o.diamondProducts.add(product(13, 0, 980, "980钻石", "", 98, "", "", "", ""));
        o.diamondProducts.add(product(14, 0, 1980, "1980钻石", "", 198, "", "", "", ""));
        b.route("/api/v1/order/products", req -> list(o.vipProducts, 1, 0));
        b.route("/api/v1/order/diamondProducts", req -> list(o.diamondProducts, 0, 1));
        b.route("/api/v1/order/create", req -> {
            User me = b.users().get(req.requireUser());
            String type = req.require("product_type");
            JsonArray products = VIP.equals(type) ? o.vipProducts : DIAMONDS.equals(type) ? o.diamondProducts : null;
            if (products == null) throw ApiError.badRequest("商品类型错误");
            JsonObject product = null;
            for (int i = 0; i < products.size(); i++) {
                JsonObject p = products.get(i).getAsJsonObject();
                if (p.get("id").getAsString().equals(req.str("product_id"))) product = p;
            }
            if (product == null) throw ApiError.notFound("商品不存在");
            String channel = req.str("pay_channel");
            if (!WECHAT.equals(channel) && !ALIPAY.equals(channel)) throw new ApiError("请选择支付方式");
            String id = String.valueOf(100000 + o.orders.size() + 1);
            Order order = new Order(id, me, type, product, channel, payInfo(id, channel, product));
            o.orders.add(order);
            JsonObject answer = new JsonObject();
            answer.add("order", order.toJson());
            return answer;
        });
        return o;
    }

    private static JsonObject product(int id, int days, int number, String title, String subTitle, int price,
                                      String originPrice, String subOriginPrice, String desc, String discountTip) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("days", days);
        p.addProperty("number", number);
        p.addProperty("title", title);
        p.addProperty("sub_title", subTitle);
        p.addProperty("price", price);
        p.addProperty("origin_price", originPrice);
        p.addProperty("sub_origin_price", subOriginPrice);
        p.addProperty("desc", desc);
        p.addProperty("discount_tip", discountTip);
        return p;
    }

    /** {default: the index of the product preselected, products, type}. */
    private static JsonObject list(JsonArray products, int preselected, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("default", preselected);
        o.add("products", products.deepCopy());
        o.addProperty("type", type);
        return o;
    }

    /** What the channel's SDK is handed: WeChat's PayReq fields as a JSON string, or Alipay's order string. */
    private static String payInfo(String id, String channel, JsonObject product) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(Instant.now().getEpochSecond());
        if (WECHAT.equals(channel)) {
            JsonObject req = new JsonObject();
            req.addProperty("appid", WX_APP_ID);
            req.addProperty("partnerid", "1000000001");
            req.addProperty("prepayid", "wx" + timestamp + id);
            req.addProperty("timestamp", timestamp);
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("noncestr", nonce);
            // The sign is the fixed text "unsigned". WeChat Pay checks a PayReq's sign against the
            // merchant's key, so the real WeChat SDK would turn this request down.
            req.addProperty("sign", "unsigned");
            return Backend.GSON.toJson(req);
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", id);
        biz.addProperty("total_amount", product.get("price").getAsString() + ".00");
        biz.addProperty("subject", product.get("title").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        // The order string ends in sign=unsigned even though sign_type names RSA2. Alipay checks
        // an RSA2 signature over these parameters, so its real SDK would not accept this string.
        return "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + timestamp + "&version=1.0&sign=unsigned";
    }

    /** The user's latest order, or null. */
    Order latest(User user) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).user == user) return orders.get(i);
        }
        return null;
    }

    /** The pay service's notice that the order was paid: credits its user once. */
    void paid(String id) {
        Order order = orders.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> ApiError.notFound("订单不存在"));
        if (order.paid) return;
        order.paid = true;
        order.updated = Instant.now();
        User user = order.user;
        if (VIP.equals(order.productType)) {
            Instant from = user.isVip() && user.vipExpire != null ? user.vipExpire : Instant.now();
            user.vipExpire = from.plus(Duration.ofDays(order.product.get("days").getAsInt()));
            user.vipLevel = Math.max(user.vipLevel, 1);
        } else {
            user.diamond += order.product.get("number").getAsInt();
        }
    }
}
