/*
 * Builds a table from ItemType ordinal to case number: Subscription 1, NonConsumable 2, Cumulative
 * 3, and 0 for any other slot. Each assignment catches NoSuchFieldError, so a constant missing at
 * run time leaves its slot at zero.
 */
package com.b.a.inventory;

/**
 * in order to use with switch statement.
 */
class ItemTypeSwitchMap {
    static final int[] $SwitchMap$com$app$core$inventory$ItemType;

    static {
        $SwitchMap$com$app$core$inventory$ItemType = new int[ItemType.values().length];
        try {
            $SwitchMap$com$app$core$inventory$ItemType[ItemType.Subscription.ordinal()] = 1;
        } catch (NoSuchFieldError localError1) {
        }
        try {
            $SwitchMap$com$app$core$inventory$ItemType[ItemType.NonConsumable.ordinal()] = 2;
        } catch (NoSuchFieldError localError2) {
        }
        try {
            $SwitchMap$com$app$core$inventory$ItemType[ItemType.Cumulative.ordinal()] = 3;
        } catch (NoSuchFieldError localError3) {
        }
    }
}
