/* Stand-in for the Chartboost SDK's errors: the two enums that the project names. */
package com.chartboost.sdk.Model;

public class CBError {

    /**
     * Holds only NO_AD_FOUND, while the SDK's enum has many more errors.
     */
    public enum CBImpressionError { NO_AD_FOUND }

    public enum CBClickError { URI_INVALID }
}
