/*
 * Checks that sensor readings come from the robot and that a malformed reply changes nothing.
 */
package com.galralia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SensorTest extends AppTest {

    @Test
    public void phTemperatureAndBatteryAreReadFromTheRobot() {
        robot.ph = 6.8;
        robot.temperature = -4.5;
        robot.battery = 76;
        connect();
        model.getPHData();
        model.getTemperatureData();
        model.getBatteryData();
        idle();
        assertEquals(6.8f, model.PH, 0.001f);
        assertEquals(-4.5f, model.temperature, 0.001f);
        assertEquals(76f, model.battery, 0.001f);
    }

    @Test
    public void aReplyWithAWrongChecksumOrLengthChangesNothing() {
        connect();
        // Differs from the accepted frame only in its last byte; the next frame differs only by
        // one extra trailing byte.
        robot.send(new byte[]{(byte) 0xAA, 0x55, 0x04, 0x43, 0x07, 0x05, 0x51});
        robot.send(new byte[]{(byte) 0xAA, 0x55, 0x04, 0x43, 0x07, 0x05, 0x52, 0x00});
        assertEquals(7.0f, model.PH, 0.001f);
        // Only this exact seven-byte frame moves PH from 7.0 to 7.5.
        robot.send(new byte[]{(byte) 0xAA, 0x55, 0x04, 0x43, 0x07, 0x05, 0x52});
        assertEquals(7.5f, model.PH, 0.001f);
    }
}
