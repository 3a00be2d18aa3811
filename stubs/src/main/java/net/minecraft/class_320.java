// Stand-in for Minecraft's Session (net/minecraft/client/session/Session): the logged-in player.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class class_320 {
    /** username */
    private final String field_1982;
    /** uuid */
    private final UUID field_1985;
    /** accessToken */
    private final String field_1983;
    /** accountType */
    private final class_321 field_1984;

    /**
     * xuid and clientId are dropped here, while Minecraft keeps them.
     */
    public class_320(String username, UUID uuid, String accessToken, Optional<String> xuid, Optional<String> clientId, class_321 accountType) {
        this.field_1982 = username;
        this.field_1985 = uuid;
        this.field_1983 = accessToken;
        this.field_1984 = accountType;
    }

    class_320(String username, UUID uuid) {
        this(username, uuid, "", Optional.empty(), Optional.empty(), class_321.method_1679("legacy"));
    }

    /** getUsername */
    public String method_1676() {
        return field_1982;
    }

    /** getUuidOrNull */
    public UUID method_44717() {
        return field_1985;
    }

    /** getAccessToken */
    public String method_1674() {
        return field_1983;
    }

    /** getAccountType */
    public class_321 method_35718() {
        return field_1984;
    }

    /** AccountType: one instance per name. */
    public static final class class_321 {
        /** BY_NAME */
        private static final Map<String, class_321> field_1989 = new HashMap<>();
        /** name */
        private final String field_1986;

        private class_321(String name) {
            this.field_1986 = name;
        }

        /** byName */
        public static class_321 method_1679(String name) {
            // Any name makes a new type here, while Minecraft's fixed enum gives null for an
            // unknown name.
            return field_1989.computeIfAbsent(name, class_321::new);
        }

        /** getName */
        public String method_38742() {
            return field_1986;
        }
    }
}
