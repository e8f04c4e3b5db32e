package com.b.a.inventory;

/**
 * 期限の繰り上げ/切り捨てを表す。
 */
public enum Rounding {
    /**
     * 繰り上げ/切り捨てどちらも行わない。
     */
    None,
    /**
     * 切り捨てる。つまり、その日の0時を期限とする。
     */
    BeginningOfTheDay,
    /**
     * 繰り上げる。つまり、翌日の0時まで期限とする。
     */
    EndOfTheDay
}
