/*
 * Builds one UPDATE statement with a ? for the new value and one bracketed column = ? per key of
 * _where, joined by AND, then runs it through ExecNonQuery2 with the values in the same order as
 * the marks.
 */
package b4a.score.lib;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;

/** Code module: helpers over the SQL object. */
public class dbutils {
/**
 * Sets one field of the rows that match every key = value pair of _where. Values go in as
 * parameters; the table and field names are the caller's own.
 */
public static String  _updaterecord(BA _ba,SQL _sql,String _tablename,String _field,Object _newvalue,Map _where) throws Exception{
StringBuilder _sb = new StringBuilder("UPDATE [" + _tablename + "] SET [" + _field + "] = ? WHERE ");
ArrayList<Object> _args = new ArrayList<Object>();
// The SET value must be the first argument; e.g. _where {id: 4} gives the arguments [_newvalue,
// 4].
_args.add(_newvalue);
for (int _i = 0; _i < _where.getSize(); _i++) {
if (_i > 0) {
_sb.append(" AND ");
}
_sb.append("[").append(_where.GetKeyAt(_i)).append("] = ?");
_args.add(_where.GetValueAt(_i));
}
_sql.ExecNonQuery2(_sb.toString(),_args);
return "";
}
}
