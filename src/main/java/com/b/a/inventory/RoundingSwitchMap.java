/*
 * Builds two ordinal-to-case tables. For ItemType: NonConsumable 1, Cumulative 2, Subscription 3.
 * For Rounding: None 1, BeginningOfTheDay 2, EndOfTheDay 3. Every assignment catches
 * NoSuchFieldError, so a constant missing at run time leaves its slot at zero.
 */
package com.b.a.inventory;

class RoundingSwitchMap {
    static final int[] $SwitchMap$com$app$core$inventory$ItemType;
    static final int[] $SwitchMap$com$app$core$inventory$Rounding;

    static {
        $SwitchMap$com$app$core$inventory$ItemType = new int[ItemType.values().length];
        try {
            $SwitchMap$com$app$core$inventory$ItemType[ItemType.NonConsumable.ordinal()] = 1;
        } catch (NoSuchFieldError localError1) {
        }
        try {
            $SwitchMap$com$app$core$inventory$ItemType[ItemType.Cumulative.ordinal()] = 2;
        } catch (NoSuchFieldError localError2) {
        }
        try {
            $SwitchMap$com$app$core$inventory$ItemType[ItemType.Subscription.ordinal()] = 3;
        } catch (NoSuchFieldError localError3) {
        }
        // Sized from Rounding.values(), so a slot exists for every current constant, and unlisted
        // ones stay zero.
        $SwitchMap$com$app$core$inventory$Rounding = new int[Rounding.values().length];
        try {
            $SwitchMap$com$app$core$inventory$Rounding[Rounding.None.ordinal()] = 1;
        } catch (NoSuchFieldError localError4) {
        }
        try {
            $SwitchMap$com$app$core$inventory$Rounding[Rounding.BeginningOfTheDay.ordinal()] = 2;
        } catch (NoSuchFieldError localError5) {
        }
        try {
            $SwitchMap$com$app$core$inventory$Rounding[Rounding.EndOfTheDay.ordinal()] = 3;
        } catch (NoSuchFieldError localError6) {
        }
    }
}
