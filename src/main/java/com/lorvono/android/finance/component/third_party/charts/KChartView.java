/*
 * Builds a candlestick chart view by creating one draw object per indicator, registering the
 * candle draw as the main draw and each indicator draw as a sub-chart under a text name, then
 * passing colour and text-size settings on to them. The constructor keeps a fixed order: the base
 * view, then the draws, then their registration, then the default colours and text size, because
 * the setters use the draws. Each setLineColorN hands one colour to the line of that rank in the
 * draws that have one, then redraws. setUpColor and setDownColor do the same for rising and
 * falling bars.
 */
package com.lorvono.android.finance.component.third_party.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.lorvono.android.finance.component.third_party.charts.draw.ARBRDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.ASIDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.AmountDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.BIASDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.BOLLDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.CCIDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.DMADraw;
import com.lorvono.android.finance.component.third_party.charts.draw.DMIDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.EMVDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.KBarDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.KDJDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.MACDDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.MADraw;
import com.lorvono.android.finance.component.third_party.charts.draw.MTMDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.PSYDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.ROCDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.RSIDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.TRIXDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.VRDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.VolumeDraw;
import com.lorvono.android.finance.component.third_party.charts.draw.WRDraw;

/**
 * The K-line chart with its draws: candles (KBarDraw) in the main area and one draw per indicator
 * name of the chart settings for the sub charts (VOL first by default). Line colour N is the
 * colour of the N-th line of every draw.
 */
public class KChartView extends BaseKChartView {
    /**
     * Each draw is built once in the constructor and never replaced, and the setters below reach
     * the draws only through these fields. A new draw therefore has to be created, registered and
     * given its colours and text size in every setter that should affect it.
     */
    private final KBarDraw mKBarDraw;
    private final VolumeDraw mVolumeDraw;
    private final MADraw mMADraw;
    private final AmountDraw mAmountDraw;
    private final MACDDraw mMACDDraw;
    private final MTMDraw mMTMDraw;
    private final KDJDraw mKDJDraw;
    private final RSIDraw mRSIDraw;
    private final WRDraw mWRDraw;
    private final PSYDraw mPSYDraw;
    private final BIASDraw mBIASDraw;
    private final ARBRDraw mARBRDraw;
    private final DMIDraw mDMIDraw;
    private final BOLLDraw mBOLLDraw;
    private final DMADraw mDMADraw;
    private final TRIXDraw mTRIXDraw;
    private final VRDraw mVRDraw;
    private final EMVDraw mEMVDraw;
    private final CCIDraw mCCIDraw;
    private final ROCDraw mROCDraw;
    private final ASIDraw mASIDraw;

    public KChartView(Context context) {
        this(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mKBarDraw = new KBarDraw(this);
        mVolumeDraw = new VolumeDraw(this);
        mMADraw = new MADraw(this);
        mAmountDraw = new AmountDraw(this);
        mMACDDraw = new MACDDraw(this);
        mMTMDraw = new MTMDraw(this);
        mKDJDraw = new KDJDraw(this);
        mRSIDraw = new RSIDraw(this);
        mWRDraw = new WRDraw(this);
        mPSYDraw = new PSYDraw(this);
        mBIASDraw = new BIASDraw(this);
        mARBRDraw = new ARBRDraw(this);
        mDMIDraw = new DMIDraw(this);
        mBOLLDraw = new BOLLDraw(this);
        mDMADraw = new DMADraw(this);
        mTRIXDraw = new TRIXDraw(this);
        mVRDraw = new VRDraw(this);
        mEMVDraw = new EMVDraw(this);
        mCCIDraw = new CCIDraw(this);
        mROCDraw = new ROCDraw(this);
        mASIDraw = new ASIDraw(this);

        // setSubChart picks a draw by the string given to addChildDraw. BOLLDraw is registered as
        // BBAND, so selecting it needs that key, not BOLL.
        setMainDraw(mKBarDraw);
        addChildDraw("VOL", mVolumeDraw);
        addChildDraw("MA", mMADraw);
        addChildDraw("AMOUNT", mAmountDraw);
        addChildDraw("MACD", mMACDDraw);
        addChildDraw("MTM", mMTMDraw);
        addChildDraw("KDJ", mKDJDraw);
        addChildDraw("RSI", mRSIDraw);
        addChildDraw("WR", mWRDraw);
        addChildDraw("PSY", mPSYDraw);
        addChildDraw("BIAS", mBIASDraw);
        addChildDraw("ARBR", mARBRDraw);
        addChildDraw("DMI", mDMIDraw);
        addChildDraw("BBAND", mBOLLDraw);
        addChildDraw("DMA", mDMADraw);
        addChildDraw("TRIX", mTRIXDraw);
        addChildDraw("VR", mVRDraw);
        addChildDraw("EMV", mEMVDraw);
        addChildDraw("CCI", mCCIDraw);
        addChildDraw("ROC", mROCDraw);
        addChildDraw("ASI", mASIDraw);
        // Shows the volume sub-chart by default, chosen by the VOL key registered just above.
        setSubChart("VOL", null, null);

        // These are the default colours for line ranks one to six. Each call reaches the draws
        // with a line of that rank, so KBarDraw gets both its moving-average and Bollinger colours
        // from ranks one to three.
        setLineColor1(Color.parseColor("#F6DC93"));
        setLineColor2(Color.parseColor("#61D1C0"));
        setLineColor3(Color.parseColor("#CB92FE"));
        setLineColor4(Color.parseColor("#FF7F50"));
        setLineColor5(Color.parseColor("#87CEFA"));
        setLineColor6(Color.parseColor("#DA70D6"));
        // Passes the base view's current size on to the newly built draws, so their legend paints
        // match it.
        setTextSize(getTextSize());
    }

    /** Also sizes the legends of every draw. */
    @Override
    public void setTextSize(float textSize) {
        super.setTextSize(textSize);
        // A null mKBarDraw means the fields of this class are not assigned yet, which is the case
        // if the base constructor calls this override. The size is then only stored by the base
        // view, and the constructor passes it on after the draws exist.
        if (mKBarDraw == null) {
            return;
        }
        mKBarDraw.setTextSize(textSize);
        mVolumeDraw.setTextSize(textSize);
        mMADraw.setTextSize(textSize);
        mAmountDraw.setTextSize(textSize);
        mMACDDraw.setTextSize(textSize);
        mMTMDraw.setTextSize(textSize);
        mKDJDraw.setTextSize(textSize);
        mRSIDraw.setTextSize(textSize);
        mWRDraw.setTextSize(textSize);
        mPSYDraw.setTextSize(textSize);
        mBIASDraw.setTextSize(textSize);
        mARBRDraw.setTextSize(textSize);
        mDMIDraw.setTextSize(textSize);
        mBOLLDraw.setTextSize(textSize);
        mDMADraw.setTextSize(textSize);
        mTRIXDraw.setTextSize(textSize);
        mVRDraw.setTextSize(textSize);
        mEMVDraw.setTextSize(textSize);
        mCCIDraw.setTextSize(textSize);
        mROCDraw.setTextSize(textSize);
        mASIDraw.setTextSize(textSize);
    }

    /**
     * Rank one reaches all 21 draws: the first moving average and the Bollinger upper band in the
     * candle draw, and also the single line of VR, ROC and ASI, which no other rank sets.
     */
    public void setLineColor1(int color) {
        mKBarDraw.setMa1Color(color);
        mKBarDraw.setBollUpColor(color);
        mVolumeDraw.setMa1Color(color);
        mMADraw.setMa1Color(color);
        mAmountDraw.setMa1Color(color);
        mMACDDraw.setDIFColor(color);
        mMTMDraw.setMTMColor(color);
        mKDJDraw.setKColor(color);
        mRSIDraw.setRSI1Color(color);
        mWRDraw.setWr1Color(color);
        mPSYDraw.setPsy1Color(color);
        mBIASDraw.setBias1Color(color);
        mARBRDraw.setARColor(color);
        mDMIDraw.setPlusDMIColor(color);
        mBOLLDraw.setUpColor(color);
        mDMADraw.setDMAColor(color);
        mTRIXDraw.setTRIXColor(color);
        mVRDraw.setVRColor(color);
        mEMVDraw.setEMVColor(color);
        mCCIDraw.setCCI1Color(color);
        mROCDraw.setROCColor(color);
        mASIDraw.setASIColor(color);
        invalidate();
    }

    /**
     * Rank two reaches 18 draws, all but VR, ROC and ASI, which are left as they are.
     */
    public void setLineColor2(int color) {
        mKBarDraw.setMa2Color(color);
        mKBarDraw.setBollMbColor(color);
        mVolumeDraw.setMa2Color(color);
        mMADraw.setMa2Color(color);
        mAmountDraw.setMa2Color(color);
        mMACDDraw.setDEAColor(color);
        mMTMDraw.setAMTMColor(color);
        mKDJDraw.setDColor(color);
        mRSIDraw.setRSI2Color(color);
        mWRDraw.setWr2Color(color);
        mPSYDraw.setPsy2Color(color);
        mBIASDraw.setBias2Color(color);
        mARBRDraw.setBRColor(color);
        mDMIDraw.setMinusDMIColor(color);
        mBOLLDraw.setMbColor(color);
        mDMADraw.setAMAColor(color);
        mTRIXDraw.setATRIXColor(color);
        mEMVDraw.setAEMVColor(color);
        mCCIDraw.setCCI2Color(color);
        invalidate();
    }

    /**
     * Rank three gives MACD its setMACDColor line, after DIF and DEA from ranks one and two. It
     * gives DMI its ADX line, and it gives the candle draw both its third average and its lower
     * Bollinger band.
     */
    public void setLineColor3(int color) {
        mKBarDraw.setMa3Color(color);
        mKBarDraw.setBollDnColor(color);
        mVolumeDraw.setMa3Color(color);
        mMADraw.setMa3Color(color);
        mAmountDraw.setMa3Color(color);
        mMACDDraw.setMACDColor(color);
        mKDJDraw.setJColor(color);
        mRSIDraw.setRSI3Color(color);
        mWRDraw.setWr3Color(color);
        mBIASDraw.setBias3Color(color);
        mDMIDraw.setADXColor(color);
        mBOLLDraw.setDnColor(color);
        mCCIDraw.setCCI3Color(color);
        invalidate();
    }

    /**
     * Ranks four to six reach only the candle and MA draws, which take six average colours, plus
     * DMI's ADXR line at rank four.
     */
    public void setLineColor4(int color) {
        mKBarDraw.setMa4Color(color);
        mMADraw.setMa4Color(color);
        mDMIDraw.setADXRColor(color);
        invalidate();
    }

    public void setLineColor5(int color) {
        mKBarDraw.setMa5Color(color);
        mMADraw.setMa5Color(color);
        invalidate();
    }

    public void setLineColor6(int color) {
        mKBarDraw.setMa6Color(color);
        mMADraw.setMa6Color(color);
        invalidate();
    }

    /** Candles, volume bars and MACD bars of rising values. */
    public void setUpColor(int color) {
        mKBarDraw.setCandleUpColor(color);
        mVolumeDraw.setUpColor(color);
        mMACDDraw.setUpColor(color);
        invalidate();
    }

    /**
     * Falling counterpart of setUpColor, reaching the same three draws.
     */
    public void setDownColor(int color) {
        mKBarDraw.setCandleDownColor(color);
        mVolumeDraw.setDownColor(color);
        mMACDDraw.setDownColor(color);
        invalidate();
    }
}
