/* Stand-in for the app's backend (the real server can't be had): the Mine tab's nut-coin screen — the top-up
 * packs on offer (s/order/geticons), none selected (is_active 0) until the user picks one in the app. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Mine {

    static void register(ApiServer api) {
        Store st = api.store;
        api.route("s/order/geticons", c -> {
            List<JsonObject> packs = new ArrayList<>();
            for (JsonObject p : st.coinPacks) {
                JsonObject row = p.deepCopy();
                row.addProperty("is_active", 0);
                packs.add(row);
            }
            return packs;
        });
    }
}
