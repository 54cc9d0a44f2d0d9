/*
 * Checks RowDataModel built from lists, arrays and a JDBC result set, along with its row edits and
 * column-name formatting; no window is shown.
 */
package com.github.drareza.commonswindow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class RowDataModelTest {

	@Test
	void buildsFromListsAndArraysThenAddsRemovesAndClearsRows() {
		RowDataModel model = new RowDataModel(Arrays.asList("a", "b"),
				Arrays.asList(Arrays.asList(1, "one"), Arrays.asList(2, "two")));
		assertEquals(List.of(2, "two"), model.getValueAt(1));
		// Integer matches the values held in column 0.
		assertEquals(Integer.class, model.getColumnClass(0));

		model.addRow(Arrays.asList(3, "three"));
		model.addRows(new Object[][] { { 4, "four" } });
		model.addRows(Arrays.asList(Arrays.asList(5, "five")));
		// After the adds the rows are 1 to 5, so removing indexes 0, 2 and 4 leaves the rows for 2
		// and 4.
		model.removeRow(0, 2, 4);
		assertEquals(List.of(List.of(2, "two"), List.of(4, "four")), model.getRowsDataAsList(0, 1));

		// Replaces row 0 as a whole.
		model.setValueAt(0, Arrays.asList(9, "nine"));
		assertEquals("nine", model.getValueAt(0, 1));
		model.Clear();
		assertEquals(0, model.getRowCount());

		RowDataModel fromArrays = new RowDataModel(new Object[] { "a" }, new Object[][] { { null }, { "x" } });
		assertEquals("x", fromArrays.getValueAt(1, 0));
		// With zero rows the expected column class is String.
		assertEquals(String.class, new RowDataModel(new Object[] { "a" }, 0).getColumnClass(0));
	}

	@Test
	void buildsFromAResultSetWithACheckboxColumnFirst() throws Exception {
		// An in-memory H2 database that lasts as long as this connection.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:people")) {
			Statement statement = connection.createStatement();
			// The quoted identifiers keep their mixed case.
			statement.execute("create table person (\"firstName_id\" int, \"birthDate\" date)");
			statement.execute("insert into person values (7, date '2001-02-03')");
			ResultSet resultSet = statement.executeQuery("select \"firstName_id\", \"birthDate\" as born from person");

			RowDataModel model = RowDataModel.createModelFromResultSet(resultSet);

			// The model puts an empty-named column before the query's columns, holding false in
			// each row.
			assertEquals("", model.getColumnName(0));
			assertEquals("first Name id", model.getColumnName(1));
			// The unquoted alias born comes back upper-cased as BORN, and it is not split up.
			assertEquals("BORN", model.getColumnName(2));
			assertEquals(List.of(false, 7, Date.valueOf("2001-02-03")), model.getValueAt(0));
		}
	}

	@Test
	void formatsColumnNamesAtCaseChangesAndUnderscores() {
		// As the expected values show, a capital after a lowercase letter starts a new word and an
		// underscore becomes a space, while aB is left whole.
		assertEquals("first Name id", RowDataModel.formatColumnName("firstName_id"));
		assertEquals("user ID", RowDataModel.formatColumnName("userID"));
		assertEquals("aB", RowDataModel.formatColumnName("aB"));
	}
}
