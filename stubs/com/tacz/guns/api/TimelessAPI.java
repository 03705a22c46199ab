// Stand-in for TaCZ's TimelessAPI: the loaded gun indexes.
package com.tacz.guns.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class TimelessAPI {
    private static final Map<String, CommonGunIndex> GUN_INDEX = new HashMap<>();

    public static Optional<CommonGunIndex> getCommonGunIndex(String gunId) {
        return Optional.ofNullable(GUN_INDEX.get(gunId));
    }

    /**
     * This is the only index source here; TaCZ builds its indexes from gun packs.
     */
    public static void loadGunIndex(String gunId, int ammoAmount) {
        GUN_INDEX.put(gunId, new CommonGunIndex(new GunData(ammoAmount)));
    }

    public record CommonGunIndex(GunData getGunData) {}

    public record GunData(int getAmmoAmount) {}
}
