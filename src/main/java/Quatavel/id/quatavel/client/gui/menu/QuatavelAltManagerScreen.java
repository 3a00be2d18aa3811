package Quatavel.id.quatavel.client.gui.menu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class QuatavelAltManagerScreen extends class_437 {

	private final class_437 parent;

	public QuatavelAltManagerScreen(class_437 parent) {
		super(class_2561.method_43470("Alt Manager"));
		this.parent = parent;
	}
}
