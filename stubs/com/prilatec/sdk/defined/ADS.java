// Stand-in for the ad mediation SDK's constants (com.prilatec.sdk.defined.ADS).
package com.prilatec.sdk.defined;

public class ADS {
    public enum LOADSTATUS {
        IDLE("idle"), LOADING("loading"), LOADED("loaded");

        private final String name;

        LOADSTATUS(String name) { this.name = name; }

        public String getName() { return name; }
    }

    public enum LOGTYPE {
        TYPE_NOFILL("nofill"), TYPE_FAIL("fail");

        private final String name;

        LOGTYPE(String name) { this.name = name; }

        public String getName() { return name; }
    }
}
