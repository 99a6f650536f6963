package com.galrivio.wordpyramids;

/** A module of the app that its activities hold only as a field type. */
public class showhelpfrm {
}
