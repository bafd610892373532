// Stand-in for Minecraft's block hit result (class_3965).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_243 pos;
    private final class_2350 side;
    private final class_2338 blockPos;

    /**
     * The inside-block flag is dropped, while Minecraft keeps it and reports it back.
     */
    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this.pos = pos;
        this.side = side;
        this.blockPos = blockPos;
    }

    @Override
    public class_240 method_17783() { return class_240.field_1332; }
    public class_2338 method_17777() { return blockPos; }

    @Override
    public String toString() { return blockPos + " " + side + " at " + pos; }
}
