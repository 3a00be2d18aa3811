// Stand-in for Minecraft's MutableText (net/minecraft/text/MutableText): plain text.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String string;

    class_5250(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    /**
     * Gives the bare string, whereas the real class prints its content, siblings and style.
     */
    @Override
    public String toString() {
        return string;
    }
}
