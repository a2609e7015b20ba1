/*
 * Maps label keys to the rule LabelCleanser applies to their values, held as one lazily created
 * shared instance. Keys missing from the table are treated as CUSTOM.
 */
package uk.co.quarator.echo.util.cleansing;

import java.util.HashMap;

/**
 * Extending HashMap means any holder of the instance can also add or replace rules with put.
 */
public final class LabelRuleMap extends HashMap<String, LabelRule>
{
    private static LabelRuleMap instance;

    private LabelRuleMap()
    {
        this.put( "app_name", LabelRule.STRICT );
        this.put( "app_type", LabelRule.STRICT );
        this.put( "ml_name", LabelRule.STRICT );
        this.put( "ml_version", LabelRule.STRICT );
        this.put( "bbc_site", LabelRule.STRICT );
        this.put( "ns_st_mp", LabelRule.STRICT );
        this.put( "ns_st_ws", LabelRule.STRICT );
        this.put( "ns_st_pl", LabelRule.STRICT );
        this.put( "bbc_store_pf", LabelRule.STRICT );
        this.put( "bbc_store_ed", LabelRule.STRICT );
        this.put( "bbc_store_fr", LabelRule.STRICT );
        this.put( "bbc_store_src", LabelRule.STRICT );
        this.put( "event_master_brand", LabelRule.EVENT_MASTER_BRAND );
        this.put( "name", LabelRule.COUNTERNAME );
        this.put("bbc_hid", LabelRule.NO_CLEANSING);
        this.put("non_pips_content_id", LabelRule.CUSTOM );
    }

    public static LabelRuleMap getInstance()
    {
        // Created on the first call and returned from then on, so all lookups share the table
        // filled in the constructor.
        if ( instance == null )
        {
            instance = new LabelRuleMap();
        }
        return instance;
    }

    public LabelRule lookUpRule( String labelKey )
    {
        LabelRule matchedRule = this.get( labelKey );
        // A null or unknown key yields CUSTOM, the rule that only replaces pipes.
        if ( matchedRule == null )
        {
            matchedRule = LabelRule.CUSTOM;
        }
        return matchedRule;
    }
}
