// Stand-in for the IronSource mediation SDK in this project (no ad network: nothing is ever available).
package com.ironsource.mediationsdk.model;

public class Placement {
}
