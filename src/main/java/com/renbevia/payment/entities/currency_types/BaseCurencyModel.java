/*
 * Keeps one currency's lower and upper limits as the raw JSON strings under the keys min and max,
 * and ignores unknown keys. The per-currency subclasses all reuse these two fields.
 */
package com.renbevia.payment.entities.currency_types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Deposit limits of one currency, as the payment JSON gives them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseCurencyModel {

    /**
     * Each field stays null when its key is missing from the JSON, because its setter is then
     * never called.
     */
    private String min;
    private String max;

    public String getMin() {
        return min;
    }

    @JsonProperty("min")
    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    @JsonProperty("max")
    public void setMax(String max) {
        this.max = max;
    }
}
