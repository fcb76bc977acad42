/*
 * Describes one input of a payment form as the server sends it: its type, key, label, preset
 * value, validation pattern, length limits and disabled flag. For fields that offer choices it
 * also holds an option map. Jackson fills every field through the annotated setters and skips
 * unknown keys. getOptsTitles turns the option map into an ordered list of labels that a list
 * widget can show.
 */
package com.renbevia.payment.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One field of a deposit or withdraw form. A "select" field's options map each value to the title
 * that is shown, in the order given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentField {

    private String type;
    private String key;
    private String title;
    private String value;
    /**
     * The pattern is stored as the raw string from the JSON; nothing in this class compiles or
     * applies it.
     */
    private String regexp;
    private boolean disabled;
    private int maxLength;
    /**
     * Like maxLength, this is 0 when the JSON leaves it out, because that is the int default and
     * the setter is not called.
     */
    private int minLength;
    /**
     * A LinkedHashMap keeps the keys in the order Jackson read them from the JSON, so option order
     * matches the server's order.
     */
    private LinkedHashMap<String, String> opts;

    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    @JsonProperty("key")
    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

    public String getRegexp() {
        return regexp;
    }

    @JsonProperty("regexp")
    public void setRegexp(String regexp) {
        this.regexp = regexp;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @JsonProperty("disabled")
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * 0 when the field has no maximum.
     */
    public int getMaxLength() {
        return maxLength;
    }

    @JsonProperty("max_length")
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    @JsonProperty("min_length")
    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public LinkedHashMap<String, String> getOpts() {
        return opts;
    }

    @JsonProperty("opts")
    public void setOpts(LinkedHashMap<String, String> opts) {
        this.opts = opts;
    }

    /**
     * Requires opts to be set. The result is a new list, so changing it does not touch the map.
     * For example, opts {"a":"Card","b":"Bank"} gives [Card, Bank], and a position picked in that
     * list matches the same position in the map's keys.
     */
    public List<String> getOptsTitles() {
        return new ArrayList<>(opts.values());
    }
}
