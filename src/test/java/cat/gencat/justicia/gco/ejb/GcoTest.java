package cat.gencat.justicia.gco.ejb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Before;

/**
 * <p>Arrenca el contenidor OpenEJB amb el bean sobre una base de dades H2 en memòria, buida a cada prova.</p>
 */
public abstract class GcoTest {
	static final String URL = "jdbc:h2:mem:gco;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:gco.sql'";
	static final Context ctx;

	static {
		Properties p = new Properties();
		p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		// Hands the same URL to the container's data source, so the bean and sql() use one
		// database.
		p.put("gcoDb.JdbcUrl", URL);
		try {
			ctx = new InitialContext(p);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Before
	public void buida() throws Exception {
		// The database outlives every connection, so each test drops everything and reruns the
		// schema script to start empty.
		sql("DROP ALL OBJECTS", "RUNSCRIPT FROM 'classpath:gco.sql'");
	}

	/** Executa les sentències; retorna el primer valor de l'última consulta. */
	static Object sql(String... statements) throws Exception {
		Object valor = null;
		try (Connection c = DriverManager.getConnection(URL, "sa", ""); Statement s = c.createStatement()) {
			for (String statement : statements) {
				if (s.execute(statement)) {
					ResultSet rs = s.getResultSet();
					// No row gives null.
					valor = rs.next() ? rs.getObject(1) : null;
				}
			}
		}
		return valor;
	}
}
