// Stand-in for Minecraft's client network handler (class_634): packets go to the record, nothing is sent.
package net.minecraft;

public class class_634 {
    public void method_52787(Record packet) { class_310.method_1551().record("packet " + packet); }
}
