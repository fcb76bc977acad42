/*
 * Holds per-currency entries that Jackson parses from a JSON object keyed by currency code, and
 * returns one of them by code. Jackson creates the object through the no-argument constructor. It
 * then calls the @JsonProperty setter whose name matches each key, which stores the parsed entry
 * in a private field; keys with no matching setter are skipped. getCurrentInfo is the read side:
 * it maps a code string to the same field and returns it as the shared BaseCurencyModel type.
 * Nothing is filled until deserialization has run, so any lookup on a freshly constructed instance
 * yields null.
 */
package com.renbevia.payment.entities;

import com.renbevia.payment.entities.currency_types.AMD;
import com.renbevia.payment.entities.currency_types.ARS;
import com.renbevia.payment.entities.currency_types.AUD;
import com.renbevia.payment.entities.currency_types.AZN;
import com.renbevia.payment.entities.currency_types.BOB;
import com.renbevia.payment.entities.currency_types.BRL;
import com.renbevia.payment.entities.currency_types.BaseCurencyModel;
import com.renbevia.payment.entities.currency_types.CAD;
import com.renbevia.payment.entities.currency_types.CLP;
import com.renbevia.payment.entities.currency_types.CNY;
import com.renbevia.payment.entities.currency_types.COP;
import com.renbevia.payment.entities.currency_types.ETB;
import com.renbevia.payment.entities.currency_types.EUR;
import com.renbevia.payment.entities.currency_types.GBP;
import com.renbevia.payment.entities.currency_types.HTG;
import com.renbevia.payment.entities.currency_types.IDR;
import com.renbevia.payment.entities.currency_types.INR;
import com.renbevia.payment.entities.currency_types.IRR;
import com.renbevia.payment.entities.currency_types.IRT;
import com.renbevia.payment.entities.currency_types.JPY;
import com.renbevia.payment.entities.currency_types.KRW;
import com.renbevia.payment.entities.currency_types.MAD;
import com.renbevia.payment.entities.currency_types.MXN;
import com.renbevia.payment.entities.currency_types.MYR;
import com.renbevia.payment.entities.currency_types.NZD;
import com.renbevia.payment.entities.currency_types.PEN;
import com.renbevia.payment.entities.currency_types.PHP;
import com.renbevia.payment.entities.currency_types.PLN;
import com.renbevia.payment.entities.currency_types.PYG;
import com.renbevia.payment.entities.currency_types.RUB;
import com.renbevia.payment.entities.currency_types.RWF;
import com.renbevia.payment.entities.currency_types.SGD;
import com.renbevia.payment.entities.currency_types.THB;
import com.renbevia.payment.entities.currency_types.TND;
import com.renbevia.payment.entities.currency_types.TOM;
import com.renbevia.payment.entities.currency_types.TRY;
import com.renbevia.payment.entities.currency_types.TTD;
import com.renbevia.payment.entities.currency_types.TUS;
import com.renbevia.payment.entities.currency_types.TWD;
import com.renbevia.payment.entities.currency_types.UAH;
import com.renbevia.payment.entities.currency_types.USD;
import com.renbevia.payment.entities.currency_types.USDT;
import com.renbevia.payment.entities.currency_types.UYU;
import com.renbevia.payment.entities.currency_types.VEF;
import com.renbevia.payment.entities.currency_types.VND;
import com.renbevia.payment.entities.currency_types.XAF;
import com.renbevia.payment.entities.currency_types.XOF;
import com.renbevia.payment.entities.currency_types.ZAR;
import com.renbevia.payment.entities.currency_types.ZMW;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown lets the payload carry keys this class has no setter for without failing the
 * parse. NON_NULL keeps null-valued properties out of any JSON written from this object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class InfoNotes {

    /**
     * There is one field per supported code, and each stays null until its setter runs. A code
     * missing from the parsed JSON therefore stays null and is later returned as null by
     * getCurrentInfo.
     */
    private AMD amd;
    private AUD aud;
    private EUR eur;
    private GBP gbp;
    private IDR idr;
    private INR inr;
    private MYR myr;
    private PLN pln;
    private RUB rub;
    private THB thb;
    private UAH uah;
    private USD usd;
    private VND vnd;
    private IRT irt;
    private XAF xaf;
    private HTG htg;
    private ZMW zmw;
    private IRR irr;
    private ZAR zar;
    /**
     * This field is named tur but is filled from the "TRY" key and returned for the "TRY" code, so
     * the field name plays no part in the mapping.
     */
    private TRY tur;
    private TOM tom;
    private TND tnd;
    private NZD nzd;
    private SGD sgd;
    private PYG pyg;
    private PEN pen;
    private TTD ttd;
    private UYU uyu;
    private BOB bob;
    private MXN mxn;
    private CAD cad;
    private PHP php;
    private TWD twd;
    private JPY jpy;
    private CNY cny;
    private CLP clp;
    private ARS ars;
    private KRW krw;
    private BRL brl;
    private ETB etb;
    private VEF vef;
    private COP cop;
    private RWF rwf;
    private USDT usdt;
    private TUS tus;
    private AZN azn;
    private MAD mad;
    private XOF xof;

    /**
     * Jackson needs this no-argument constructor to build the instance before it applies the
     * setters. Removing it without adding another creator breaks deserialization.
     */
    public InfoNotes(){

    }

    @JsonProperty("AMD")
    public void setAmd(AMD amd) {
        this.amd = amd;
    }

    @JsonProperty("AUD")
    public void setAud(AUD aud) {
        this.aud = aud;
    }

    @JsonProperty("EUR")
    public void setEur(EUR eur) {
        this.eur = eur;
    }

    @JsonProperty("GBP")
    public void setGbp(GBP gbp) {
        this.gbp = gbp;
    }

    @JsonProperty("IDR")
    public void setIdr(IDR idr) {
        this.idr = idr;
    }

    @JsonProperty("INR")
    public void setInr(INR inr) {
        this.inr = inr;
    }

    @JsonProperty("MYR")
    public void setMyr(MYR myr) {
        this.myr = myr;
    }

    @JsonProperty("PLN")
    public void setPln(PLN pln) {
        this.pln = pln;
    }

    @JsonProperty("RUB")
    public void setRub(RUB rub) {
        this.rub = rub;
    }

    @JsonProperty("THB")
    public void setThb(THB thb) {
        this.thb = thb;
    }

    @JsonProperty("UAH")
    public void setUah(UAH uah) {
        this.uah = uah;
    }

    @JsonProperty("USD")
    public void setUsd(USD usd) {
        this.usd = usd;
    }

    @JsonProperty("VND")
    public void setVnd(VND vnd) {
        this.vnd = vnd;
    }

    @JsonProperty("IRT")
    public void setIrt(IRT irt) {
        this.irt = irt;
    }

    @JsonProperty("XAF")
    public void setXaf(XAF xaf) {
        this.xaf = xaf;
    }

    @JsonProperty("HTG")
    public void setHtg(HTG htg) {
        this.htg = htg;
    }

    @JsonProperty("ZMW")
    public void setZmw(ZMW zmw) {
        this.zmw = zmw;
    }

    @JsonProperty("IRR")
    public void setIrr(IRR irr) {
        this.irr = irr;
    }

    @JsonProperty("ZAR")
    public void setZar(ZAR zar) {
        this.zar = zar;
    }

    /**
     * The "TRY" key fills the tur field, matching the "TRY" case in getCurrentInfo.
     */
    @JsonProperty("TRY")
    public void setTur(TRY tur) {
        this.tur = tur;
    }

    @JsonProperty("TOM")
    public void setTom(TOM tom) {
        this.tom = tom;
    }

    @JsonProperty("TND")
    public void setTnd(TND tnd) {
        this.tnd = tnd;
    }

    @JsonProperty("NZD")
    public void setNzd(NZD nzd) {
        this.nzd = nzd;
    }

    @JsonProperty("SGD")
    public void setSgd(SGD sgd) {
        this.sgd = sgd;
    }

    @JsonProperty("PYG")
    public void setPyg(PYG pyg) {
        this.pyg = pyg;
    }

    @JsonProperty("PEN")
    public void setPen(PEN pen) {
        this.pen = pen;
    }

    @JsonProperty("TTD")
    public void setTtd(TTD ttd) {
        this.ttd = ttd;
    }

    @JsonProperty("UYU")
    public void setUyu(UYU uyu) {
        this.uyu = uyu;
    }

    @JsonProperty("BOB")
    public void setBob(BOB bob) {
        this.bob = bob;
    }

    @JsonProperty("MXN")
    public void setMxn(MXN mxn) {
        this.mxn = mxn;
    }

    @JsonProperty("CAD")
    public void setCad(CAD cad) {
        this.cad = cad;
    }

    @JsonProperty("PHP")
    public void setPhp(PHP php) {
        this.php = php;
    }

    @JsonProperty("TWD")
    public void setTwd(TWD twd) {
        this.twd = twd;
    }

    @JsonProperty("JPY")
    public void setJpy(JPY jpy) {
        this.jpy = jpy;
    }

    @JsonProperty("CNY")
    public void setCny(CNY cny) {
        this.cny = cny;
    }

    @JsonProperty("CLP")
    public void setClp(CLP clp) {
        this.clp = clp;
    }

    @JsonProperty("ARS")
    public void setArs(ARS ars) {
        this.ars = ars;
    }

    @JsonProperty("KRW")
    public void setKrw(KRW krw) {
        this.krw = krw;
    }

    @JsonProperty("BRL")
    public void setBrl(BRL brl) {
        this.brl = brl;
    }

    @JsonProperty("ETB")
    public void setEtb(ETB etb) {
        this.etb = etb;
    }

    @JsonProperty("VEF")
    public void setVef(VEF vef) {
        this.vef = vef;
    }

    @JsonProperty("COP")
    public void setCop(COP cop) {
        this.cop = cop;
    }

    @JsonProperty("RWF")
    public void setRwf(RWF rwf) {
        this.rwf = rwf;
    }

    @JsonProperty("USDT")
    public void setUsdt(USDT usdt) {
        this.usdt = usdt;
    }

    /**
     * The annotation binds this setter to the "TUS" key, so the method name's capitalisation does
     * not affect which key it reads.
     */
    @JsonProperty("TUS")
    public void setTUS(TUS tus) {
        this.tus = tus;
    }

    @JsonProperty("AZN")
    public void setAzn(AZN azn) {
        this.azn = azn;
    }

    @JsonProperty("MAD")
    public void setMad(MAD mad) {
        this.mad = mad;
    }

    @JsonProperty("XOF")
    public void setXof(XOF xof) {
        this.xof = xof;
    }

    /**
     * Finds the stored entry for a code by exact, case-sensitive match against the same 48 names
     * the setters bind. For example, getCurrentInfo("USD") returns whatever setUsd stored, while
     * "usd" matches no case. The caller receives the concrete subtype typed as BaseCurencyModel.
     */
    public BaseCurencyModel getCurrentInfo(String currency){
        // A switch on a String throws NullPointerException when currency is null, so callers must
        // pass a non-null code.
        switch (currency){
            case "AMD":
                return amd;
            case "AUD":
                return aud;
            case "EUR":
                return eur;
            case "GBP":
                return gbp;
            case "IDR":
                return idr;
            case "INR":
                return inr;
            case "MYR":
                return myr;
            case "PLN":
                return pln;
            case "RUB":
                return rub;
            case "THB":
                return thb;
            case "UAH":
                return uah;
            case "USD":
                return usd;
            case "VND":
                return vnd;
            case "HTG":
                return htg;
            case "IRT":
                return irt;
            case "ZAR":
                return zar;
            case "XAF":
                return xaf;
            case "ZMW":
                return zmw;
            // The "TRY" case reads the field named tur, the same field setTur fills.
            case "TRY":
                return tur;
            case "TOM":
                return tom;
            case "TND":
                return tnd;
            case "NZD":
                return nzd;
            case "SGD":
                return sgd;
            case "PYG":
                return pyg;
            case "PEN":
                return pen;
            case "TTD":
                return ttd;
            case "UYU":
                return uyu;
            case "BOB":
                return bob;
            case "MXN":
                return mxn;
            case "CAD":
                return cad;
            case "PHP":
                return php;
            case "TWD":
                return twd;
            case "JPY":
                return jpy;
            case "CNY":
                return cny;
            case "CLP":
                return clp;
            case "ARS":
                return ars;
            case "KRW":
                return krw;
            case "BRL":
                return brl;
            case "ETB":
                return etb;
            case "VEF":
                return vef;
            case "COP":
                return cop;
            case "RWF":
                return rwf;
            case "IRR":
                return irr;
            case "USDT":
                return usdt;
            case "TUS":
                return tus;
            case "AZN":
                return azn;
            case "MAD":
                return mad;
            case "XOF":
                return xof;
        }
        // This line is reached for any code that has no case. Callers cannot tell this null apart
        // from a listed code whose key was absent from the parsed JSON, because both return null.
        return null;
    }
}
