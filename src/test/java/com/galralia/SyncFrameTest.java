/*
 * Checks the 20-byte settings frames exchanged with the robot. Each frame starts with 0xAA 0x55, a
 * command byte and 0x0F. Size bytes follow in 4 to 15, then pool shape, floor shape and clean mode
 * in bytes 16 to 18, and byte 19 holds their byte sum. Frames written by model.syncDataToDevice
 * are read back from robot.frames. Frames that robot.send delivers to the app are judged by what
 * lands in DataParam.
 */
package com.galralia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galralia.model.DataParam;

import org.junit.Test;

import java.util.List;

/** The rules of the settings frames that the jobs rest on. */
public class SyncFrameTest extends AppTest {

    /**
     * The newest write is the sync frame. This throws if nothing has been written yet.
     */
    private byte[] lastFrame() {
        List<byte[]> frames = robot.frames;
        return frames.get(frames.size() - 1);
    }

    @Test
    public void aRoundPoolSendsItsRadiusAndNoWidth() {
        connect();
        DataParam param = DataParam.getInstance();
        param.setPoolShape(1);
        param.setPoolRadius(3.5);
        param.setPoolLength(9);
        param.setFloorShape(2);
        param.setCleanMode(3);
        // The call returns 0 while connected. The radius 3.5 goes in bytes 4 to 7 as 1,94 (1 × 256
        // + 94 = 350), and the width bytes stay zero even though a length of 9 was set. The
        // checksum is 1 + 2 + 3 = 6.
        assertEquals(0, model.syncDataToDevice());
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 0, 0x0F, 0, 0, 1, 94, 0, 0, 0, 0, 0, 0, 0, (byte) 150, 1, 2, 3, 6},
                lastFrame());
    }

    @Test
    public void aRectangularPoolSendsLengthAndWidthWithTheChecksumOfTheSettingBytes() {
        connect();
        DataParam param = DataParam.getInstance();
        param.setPoolShape(0);
        param.setPoolLength(12.5);
        param.setPoolWidth(6);
        param.setFloorShape(1);
        param.setCleanMode(2);
        model.syncDataToDevice();
        // Length 12.5 is sent as 4,0xE2 (1250) and width 6 as 2,0x58 (600). The checksum is 0 + 1
        // + 2 = 3.
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 0, 0x0F, 0, 0, 4, (byte) 0xE2, 0, 0, 2, 0x58, 0, 0, 0, (byte) 150, 0, 1, 2, 3},
                lastFrame());
    }

    @Test
    public void unsetValuesAreSentAsDefaultsAndStoredEvenWhenDisconnected() {
        // With no robot connected the call returns 1, yet the defaults below are still written to
        // DataParam.
        assertEquals(1, model.syncDataToDevice());
        DataParam param = DataParam.getInstance();
        assertEquals(2, param.getPoolShape());
        assertEquals(0, param.getFloorShape());
        assertEquals(2, param.getCleanMode());
        assertEquals(0.0, param.getPoolLength(), 0);
        assertEquals(-1.0, param.getPoolRadius(), 0);
    }

    @Test
    public void aSettingsFrameWithABadChecksumIsLeftUnused() {
        connect();
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x55;
        frame[2] = 0x01;
        frame[16] = 1;
        frame[17] = 2;
        frame[18] = 3;
        // Shape, floor and mode 1, 2, 3 sum to 6, so a checksum of 7 fails and the pool shape
        // keeps its unset -1.
        frame[19] = 7;
        robot.send(frame);
        assertEquals(-1, DataParam.getInstance().getPoolShape());
        frame[19] = 6;
        robot.send(frame);
        // With the matching sum, byte 16 becomes the pool shape.
        assertEquals(1, DataParam.getInstance().getPoolShape());
    }
}
