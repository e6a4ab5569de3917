package com.app.yikeshijie;

/**
 * Three ascending levels, small 300, medium 400, large 500, each 100 apart. The fields are not
 * final.
 */
public class SizeConstants {
    /**
     * 尺寸等级
     */
    public static int sizeSmall = 300;//小
    public static int sizeMedium = 400;//中
    public static int sizeLarge = 500;//大
}
