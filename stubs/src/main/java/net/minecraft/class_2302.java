// Stand-in for Minecraft's crop block (class_2302): mature at its maximum age (7).
package net.minecraft;

public class class_2302 extends class_2248 {
    public static final class_2769<Integer> field_10835 = new class_2769<>("age");
    private final class_2769<Integer> age;
    private final int maxAge;

    public class_2302() { this(field_10835, 7); }

    protected class_2302(class_2769<Integer> age, int maxAge) { this.age = age; this.maxAge = maxAge; }

    public class_2680 withAge(int value) { return state().with(age, value); }

    public boolean method_9825(class_2680 state) { return state.method_11654(age) >= maxAge; }
}
