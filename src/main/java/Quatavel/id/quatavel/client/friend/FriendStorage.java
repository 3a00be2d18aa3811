/*
 * Reads the friend names from friends.json through ConfigManager the first time they are asked for
 * and answers case-insensitive checks against them. The list is cached for the rest of the
 * session, so later edits to the file are not seen here.
 */
package Quatavel.id.quatavel.client.friend;

import Quatavel.id.quatavel.client.config.ConfigManager;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The friends list: a JSON list of names in friends.json beside the config.
 */
@Environment(EnvType.CLIENT)
public final class FriendStorage {

	private static List<String> friends;

	private FriendStorage() {
	}

	/** Read once, on first use: BabyBoy asks for every player each frame. */
	public static List<String> getAll() {
		if (friends == null) {
			friends = ConfigManager.readNames("friends.json");
		}
		return friends;
	}

	/** True for a name in the list, in any case. */
	public static boolean isFriendProfileName(String name) {
		for (String friend : getAll()) {
			// A linear scan, so "Steve" matches a stored "steve".
			if (friend.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}
}
