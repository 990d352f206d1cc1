/*
 * Declares an empty public class that holds no state and no behavior.
 */
package com.zenletor.sync.passport.data.model;

public class ExternalSyntheticHelper {}
