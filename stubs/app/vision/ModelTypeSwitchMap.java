// Stands for the compiler-made enum switch map over ML Kit's ModelType (b1.j_2).
package app.vision;

public final class ModelTypeSwitchMap {
    public static final int[] $SwitchMap$app$sdk$ModelType = new int[b1.j_2.values().length];

    static {
        $SwitchMap$app$sdk$ModelType[b1.j_2.TRANSLATE.ordinal()] = 1;
        $SwitchMap$app$sdk$ModelType[b1.j_2.DIGITAL_INK.ordinal()] = 2;
        $SwitchMap$app$sdk$ModelType[b1.j_2.CUSTOM.ordinal()] = 3;
    }
}
