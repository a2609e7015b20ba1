/*
 * Cleans analytics label keys, label values, counternames, media IDs and custom property values
 * with regular-expression rewrites. cleanLabelValue asks the shared LabelRuleMap for the key's
 * rule and hands the value to the matching private cleaner. Most cleaners pass their result to
 * reportIfChanged, so EchoDebug hears of each alteration while debugging is enabled.
 */
package uk.co.quarator.echo.util.cleansing;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import uk.co.quarator.echo.util.EchoDebug;

/*!
 *@class LabelCleanser
 * Applies a set of rules that clean label keys and label values.
 * Label keys are lower cased, and anything other than a-z and 0-9 is replaced with '_'.
 * Label values are cleaned according to the rule looked up for their key in LabelRuleMap:
 *  STRICT: lower cased, anything other than a-z and 0-9 is replaced with '-'
 *  EVENT_MASTER_BRAND: cleaned the same way as a label key
 *  COUNTERNAME: cleaned as a countername
 *  NO_CLEANSING: left unchanged
 *  any other label: pipes (|) are replaced with '!'
 */
public class LabelCleanser
{
    /*!
     * Label Cleansing MAP
     */
    private final LabelRuleMap ruleMap;

    public LabelCleanser()
    {
        // Rules come from the process-wide LabelRuleMap, so every cleanser shares one table.
        this.ruleMap =  LabelRuleMap.getInstance();
    }

    /**
     * Adds the suffix only when it is missing, so "home" becomes "home.page" and "home.page" stays
     * as it is.
     */
    private String appendPageSuffix(String cleanCountername){
        if (!cleanCountername.endsWith(".page")){
            cleanCountername = cleanCountername + ".page";
        }
        return cleanCountername;
    }

    /**
     * Null or blank input returns null without a report; otherwise the trimmed value has each pipe
     * replaced, e.g. " a|b " becomes "a!b".
     */
    private String cleanPipes (String value) {
        final String originalValue = defaultIfNull( value, "");
        if ( originalValue.trim().equals( "" ) ) {
            return null ;
        } else {
            String cleanValue = originalValue.trim().replaceAll( "\\|", "!" );
            reportIfChanged(cleanValue,originalValue);
            return cleanValue;
        }
    }

    private String defaultIfNull( String value, String defaultValue ) {
        return value != null ? value : defaultValue;
    }

    /**
     * Lower-cases the input, turns each run of characters outside a-z0-9 into one underscore, then
     * strips underscores at both ends, e.g. " Foo--Bar " becomes "foo_bar". A non-blank input made
     * only of symbols, such as "!!", ends as an empty string rather than null.
     */
    private String cleanUnderscoreLabel(String labelKeyCandidate)
    {
        final String originalKeyLabel = defaultIfNull( labelKeyCandidate, "");
        if ( originalKeyLabel.trim().equals( "" ) ) {
            EchoDebug.reportArgumentError( "Label or Label Key must not be null or empty" );
            return null;
        } else {
            String cleanedKeyLabel = originalKeyLabel.trim()
                            .toLowerCase( Locale.UK ).replaceAll( "[^a-z0-9]+", "_" )
                            .replaceAll( "^[\\_]+|[\\_]+$", "" );
            reportIfChanged(cleanedKeyLabel,originalKeyLabel);
            return cleanedKeyLabel;
        }
    }

    /**
     * Compares against the untrimmed input, so trimming alone counts as a change.
     */
    private void reportIfChanged(String cleaned, String original)
    {
        if ( !cleaned.equals( original ) ) {
            EchoDebug.reportArgumentError( "Label had to be cleaned from: " + original
                                                    + " to " + cleaned
                                                    + " error only thrown in debug mode" );

        }
    }

    /**
     * Same steps as the underscore cleaner but with hyphens, e.g. "BBC News!" becomes "bbc-news".
     */
    private String cleanHyphenatedValue(final String labelValueCandidate) {
        final String originalValue = defaultIfNull(labelValueCandidate, "");
        if ( originalValue.trim().equals("") ){
            EchoDebug.reportArgumentError("Label value must not be null or empty");
            return null;
        } else {
            String cleanedValue = originalValue.trim().toLowerCase(Locale.UK).replaceAll("[^a-z0-9]+","-").replaceAll("^[\\-]+|[\\-]+$","");
            reportIfChanged(cleanedValue, originalValue);
            return cleanedValue;
        }
    }

    public String cleanCountername( String uncleanCountername ) {
        final String defaultCountername = "no.name.page";
        final String uncleanCounterameValue = defaultIfNull(uncleanCountername, defaultCountername);
        // Null is first replaced by the default, so null, blank and the literal default all return
        // "no.name.page" with a report.
        if ( uncleanCounterameValue.trim().equals( "" ) ||uncleanCounterameValue.equals( defaultCountername ) ){
            EchoDebug.reportArgumentError( "Countername should not be null, default countername set" );
            return defaultCountername;
        }
        else {
            // Dots survive, other character runs become underscores, edge underscores are stripped
            // and runs of dots collapse to one, e.g. " My Page..Two! " becomes "my_page.two" and
            // then "my_page.two.page".
            String cleanCountername = uncleanCounterameValue.trim().toLowerCase( Locale.UK ).replaceAll( "[^a-z0-9\\.]+", "_" ).replaceAll( "^[\\_]+|[\\_]+$", "" ).replaceAll("[\\.]\\.{1,}", ".");
            cleanCountername = this.appendPageSuffix( cleanCountername );
            reportIfChanged(cleanCountername, uncleanCounterameValue);
            return cleanCountername;
        }
    }

    /**
     * Returns a new map with the same keys and each value passed through customVariableClean,
     * leaving the argument map as it was.
     */
    public HashMap<String,String> cleanCustomProperties(final HashMap<String,String> customProperties){
        final HashMap<String, String> drArray = new HashMap<>();
        for(Map.Entry<String, String> finalProperties : customProperties.entrySet()){
            drArray.put(finalProperties.getKey(), this.customVariableClean(finalProperties.getValue()));
        }

        return drArray;
    }

    public String cleanLabelKey(String label){
        return cleanUnderscoreLabel(label);
    }

    /*!
     * Cleanse the label value.
     * @return The cleansed label or null if the cleansing fails
     */
    public String cleanLabelValue(String key, String value) {

            // lookUpRule falls back to CUSTOM, so every key reaches a case; the key is looked up
            // as given, without cleaning.
            LabelRule cleansingRule = this.ruleMap.lookUpRule(key);
            switch (cleansingRule) {
                case NO_CLEANSING:
                    return value;
                case COUNTERNAME:
                    return this.cleanCountername(value);
                case EVENT_MASTER_BRAND:
                    return cleanUnderscoreLabel(value);
                case STRICT:
                    return cleanHyphenatedValue(value);
                case CUSTOM:
                default:
                    return this.cleanPipes(value);

            }
    }

    public String cleanMediaId(String mediaID){
        if (mediaID != null) {
            // Whitespace runs become underscores before disallowed characters are removed, e.g.
            // "ab cd#1" gives "ab_cd1"; null comes back unchanged and nothing is reported.
            mediaID = mediaID.trim().replaceAll("\\s+", "_").replaceAll("[^a-zA-Z0-9/.~\\-_]", "");
        }
        return mediaID;
    }

    public String customVariableClean(String value) {
        if (value != null) {
            // Removes square brackets, replaces each & with $ and collapses runs of whitespace to
            // one space, e.g. " [a]  & b " gives "a $ b".
            value = value.trim().replaceAll("\\[|\\]", "").replaceAll("\\&", "\\$").replaceAll("\\s{2,}", " ");
        }
        return value;
    }
}
