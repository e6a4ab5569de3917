/*
 * Builds parameterized SQL statement strings for insert, delete and update from a table name and
 * column arrays. Every identifier is wrapped in double quotes and every value is left as a ?
 * placeholder for the caller to bind in column order. The public builders compose the append
 * helpers, which write into a shared StringBuilder and return it for chaining.
 */
package app.db.sql;

public class SqlBuilder
{
	/**
	 * baseSql is copied verbatim and the table follows with no space, so baseSql must end with its
	 * own separator; baseSql INSERT INTO plus a space, table t and columns a,b give INSERT INTO
	 * "t" ("a","b") VALUES (?,?).
	 */
	public static String buildInsert(String baseSql, String table, String[] columns)
	{
		StringBuilder sql = new StringBuilder(baseSql);

		sql.append('"');
		sql.append(table);
		sql.append('"');
		sql.append(" (");
		appendColumnList(sql, columns);
		sql.append(") VALUES (");
		appendPlaceholders(sql, columns.length);
		sql.append(')');

		return sql.toString();
	}

	/**
	 * A null or empty whereColumns leaves out the WHERE clause, so the statement deletes every row
	 * of the table.
	 */
	public static String buildDelete(String table, String[] whereColumns)
	{
		String fullTableName = '"' + table + '"';
		StringBuilder sql = new StringBuilder("DELETE FROM ");
		sql.append(fullTableName);
		if (whereColumns != null && whereColumns.length > 0)
		{
			sql.append(" WHERE ");
			appendWhereClause(sql, fullTableName, whereColumns);
		}
		return sql.toString();
	}

	/**
	 * Bind arguments go in SET column order first, then WHERE column order; table t, set a and
	 * where id give UPDATE "t" SET "a"=? WHERE "t"."id"=?.
	 */
	public static String buildUpdate(String table, String[] setColumns, String[] whereColumns)
	{
		String fullTableName = '"' + table + '"';
		StringBuilder sql = new StringBuilder("UPDATE ");
		sql.append(fullTableName);
		sql.append(" SET ");
		appendAssignments(sql, setColumns);
		if (whereColumns != null && whereColumns.length > 0)
		{
			sql.append(" WHERE ");
			appendWhereClause(sql, fullTableName, whereColumns);
		}
		return sql.toString();
	}

	/**
	 * Writes count placeholders separated by commas with no trailing comma; count 3 gives ?,?,?
	 * and zero or less writes nothing.
	 */
	public static StringBuilder appendPlaceholders(StringBuilder sql, int count)
	{
		for (int i = 0; i < count; i++)
		{
			if (i < (count - 1))
			{
				sql.append("?,");
			}
			else
			{
				sql.append('?');
			}
		}
		return sql;
	}

	public static StringBuilder appendQuoted(StringBuilder sql, String str)
	{
		sql.append('"').append(str).append('"');
		return sql;
	}

	public static StringBuilder appendQualifiedColumn(StringBuilder sql, String quotedTable, String column)
	{
		// quotedTable is appended as given, so it must already be quoted. Passing "t" and id
		// yields "t"."id".
		sql.append(quotedTable).append(".\"").append(column).append('"');
		return sql;
	}

	public static StringBuilder appendWhereClause(StringBuilder sql, String quotedTable, String[] columns)
	{
		// append an equality criterion for each column, joined by AND
		for (int i = 0; i < columns.length; i++)
		{
			appendQualifiedColumn(sql, quotedTable, columns[i]).append("=?");

			if (i < (columns.length - 1))
			{
				sql.append(" AND ");
			}
		}
		return sql;
	}

	public static StringBuilder appendColumnList(StringBuilder sql, String[] columns)
	{
		final int amount = columns.length;
		for (int i = 0; i < amount; i++)
		{
			sql.append('"').append(columns[i]).append('"');
			if (i < (amount - 1))
			{
				sql.append(',');
			}
		}
		return sql;
	}

	public static StringBuilder appendAssignments(StringBuilder sql, String[] columns)
	{
		// append assignments for each custom criteria
		for (int i = 0; i < columns.length; i++)
		{
			appendQuoted(sql, columns[i]).append("=?");

			if (i < (columns.length - 1))
			{
				sql.append(',');
			}
		}
		return sql;
	}
}
