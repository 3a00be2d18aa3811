package Quatavel.id.quatavel.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ClickGUI3 extends class_437 {

	public ClickGUI3() {
		super(class_2561.method_43470("ClickGUI"));
	}
}
