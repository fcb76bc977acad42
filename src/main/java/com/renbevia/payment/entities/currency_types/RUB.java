/*
 * Currency limits model with the inherited min and max fields; getMin and getMax return exactly
 * what the base class holds.
 */
package com.renbevia.payment.entities.currency_types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RUB extends BaseCurencyModel {
    @Override
    public String getMin() {
        return super.getMin();
    }

    @Override
    public String getMax() {
        return super.getMax();
    }
}
