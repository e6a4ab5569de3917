package com.app.yikeshijie.bean;

/** Where a coin bubble sits around the centre: angle in degrees, radius in dp. */
public class BubbleCoordinateBean {
    private final int circleAngle, circleRadius;

    public BubbleCoordinateBean(int circleAngle, int circleRadius) {
        this.circleAngle = circleAngle;
        this.circleRadius = circleRadius;
    }

    public int getCircleAngle() { return circleAngle; }
    public int getCircleRadius() { return circleRadius; }
}
