// Stand-in for the ironSource mediation SDK's IntegrationHelper; ad services are not rebuilt.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
    }
}
