/*
 * Checks SP's rounding between fen and yuan and that a KWPayParams keeps all its fields through a
 * Parcel round trip.
 */
package com.ralredex.abstractsdk.util;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.obrario.SdkTesting;
import com.ralredex.abstractsdk.bean.KWPayParams;

import org.junit.Test;

public class ValuesTest extends SdkTesting {

    @Test
    public void fenAndYuanRoundHalfUpToTheFen() {
        assertEquals(6.0, SP.fenToyuan("600"), 0);
        // 12.5 fen is 0.125 yuan, which rounds half up to 0.13.
        assertEquals(0.13, SP.fenToyuan("12.5"), 0);
        // 1.005 yuan is 100.5 fen, which rounds up to 101, and 0.994 is 99.4, which rounds down to
        // 99. As a double, 1.005 is slightly below 1.005, so 101 needs decimal arithmetic.
        assertEquals(101, SP.yuanToFen("1.005"));
        assertEquals(99, SP.yuanToFen("0.994"));
    }

    @Test
    public void payParamsSurviveAParcelInFieldOrder() {
        KWPayParams params = new KWPayParams();
        params.setGameOrderId("o1");
        params.setProductName("60 gems");
        params.setShowGoodsName("60 shiny gems");
        params.setPrice(600);
        params.setBuyNum(2);
        params.setBalance(7);
        params.setServerId("1");
        params.setServerName("S1");
        params.setRoleId("r1");
        params.setRoleName("Hero");
        params.setRoleLevel("10");
        params.setVip("3");
        params.setExtension("ext");
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // The parcel is rewound before reading, and createFromParcel must read fields in the same
        // order writeToParcel wrote them.
        parcel.setDataPosition(0);
        KWPayParams back = KWPayParams.CREATOR.createFromParcel(parcel);
        assertEquals(params.getShowMsg(), back.getShowMsg());
        // Fields that getShowMsg does not cover are compared here directly.
        assertEquals("S1 7 3 ext", back.getServerName() + " " + back.getBalance() + " " + back.getVip() + " " + back.getExtension());
    }
}
