/*
 * _process_globals sizes each per-row array at 20, so with slot 0 unused a pyramid holds at most
 * 19 rows, and it clears the counters and ids that the screens fill while playing.
 */
package com.galrivio.wordpyramids;

import java.util.Arrays;

/**
 * Code module: the pyramid that wpyramid draws and picquez answers, shared by both. Rows are
 * 1-based; slot i holds row i's answer, cell count, question id and solved flag.
 */
public class setmod {
public static String[] _pyrtext = null;
public static int[] _pyrdim = null;
public static int[] _pyrqdata = null;
public static boolean[] _pyrslove = null;
public static int _pyrcount = 0;
public static int _pyrmaxcell = 0;
public static int _worklevel = 0;
public static int _qtargetid = 0;
public static int _pyqid = 0;
public static int _pyqindex = 0;
public static int _helpmax = 0;
public static String  _process_globals() throws Exception{
_pyrtext = new String[20];
// Filled with empty strings so reading a row's answer before it is set gives "" rather than null.
Arrays.fill(_pyrtext,"");
_pyrdim = new int[20];
_pyrqdata = new int[20];
_pyrslove = new boolean[20];
_pyrcount = 0;
_pyrmaxcell = 0;
// 0 plays the lowest unsolved level
_worklevel = 0;
_qtargetid = 0;
_pyqid = 0;
_pyqindex = 0;
// letters that Button3 may reveal, over all questions
_helpmax = 5;
return "";
}
}
