/*
 * Tests the local bean against the in-memory H2 data that GcoTest reloads before each test. Each
 * test inserts its own rows with GcoTest.sql and then calls the bean. It checks the bean's
 * results, often as ordered lists of one column built by columna, and sometimes checks the stored
 * rows directly with sql. Because JUnit 4 runs the superclass @Before first, the database is
 * already reset when crea builds the bean.
 */
package cat.gencat.justicia.gco.ejb;

import static org.junit.Assert.*;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.org.model.OrgtbperfilsAplicacio;
import cat.gencat.justicia.org.model.ext.*;

import java.util.*;

import org.junit.Before;
import org.junit.Test;

public class ServeisGCO2EJBLocalTest extends GcoTest {
	/**
	 * A new bean from the home for every test. It is not shared between tests.
	 */
	private ServeisGCO2EJBLocal gco;

	@Before
	public void crea() throws Exception {
		// The lookup name must match the name the container binds the local home under, or the
		// cast and the test fail before any assertion runs.
		gco = ((ServeisGCO2EJBLocalHome) ctx.lookup("ServeisGCO2EJBLocalHome")).create();
	}

	/** La columna de cada fila. */
	private static List<Object> columna(List files, String columna) {
		// Keeps the order of the rows, so list assertions check the order the bean returns as well
		// as the values. A row without that key adds null.
		List<Object> valors = new ArrayList<>();
		for (Object fila : files) {
			valors.add(((Map) fila).get(columna));
		}
		return valors;
	}

	@Test
	public void dadesDeReferencia() throws Exception {
		sql("INSERT INTO ORGVWUNITATS VALUES (1, 'NGI1', 'Jutjat 1', 3, NULL)", "INSERT INTO ORGVWAMBIT_JURIS VALUES (1, 'Civil'), (2, 'Penal')",
			"INSERT INTO ORGVWPOBLACIONS VALUES (8, 'Girona', 1), (9, 'Reus', 2), (10, 'Salt', 1)", "INSERT INTO ORGTBPROPIETATS VALUES ('versio', '2')");
		// Filter names and values are matched by position, so ID_AMBIT=2 gives the single Penal
		// row.
		assertEquals("Penal", ((Map) gco.obtenirAmbitJuris(new String[] {"ID_AMBIT"}, new Object[] {2}).get(0)).get("DESCRIPCIO"));
		// Null name and value arrays give every row: both ambits.
		assertEquals(2, gco.obtenirAmbitJuris(null, null).size());
		// A null value leaves NOM unfiltered, so ambit 1 gives Girona and Salt.
		assertEquals(2, gco.obtenirOrgvwpoblacions(new String[] {"ID_AMBIT", "NOM"}, new Object[] {1, null}).size());
		assertEquals("NGI1", gco.obtenirOrgvwunitats(1, "GCO").getCodi());
		// There is no unit 2, so the bean returns null and does not throw.
		assertNull(gco.obtenirOrgvwunitats(2, "GCO"));
		assertEquals("Jutjat 1", gco.obtenirDescripcioUnitat(1, "GCO"));
		assertEquals("2", gco.obtenirPropietat("versio"));
		assertNull(gco.obtenirPropietat("cap"));
	}

	private List<Object> seccions() throws Exception {
		// Lists the ID_UNITAT of each section the bean returns for procedure 100, in the bean's
		// order.
		return columna(gco.obtenirPecesSeccions(100L), "ID_UNITAT");
	}

	@Test
	public void politiquesDeSeccio() throws Exception {
		sql("INSERT INTO ORGVWUNITATS VALUES (1, 'J1', 'Jutjat 1', 1, NULL), (11, 'S1', 'Secció 1', 2, 1), (12, 'S2', 'Secció 2', 2, 1), (13, 'S3', 'Secció 3', 2, 1)",
			"INSERT INTO ORGTBPROCEDIMENTS (ID_PROCEDIMENT, ID_UNITAT) VALUES (100, 1)", "INSERT INTO ORGTBPOLITICA_SECCIO (ID_SECCIO, ID_PROCEDIMENT, NIVELL, ACTIU) VALUES (13, 101, 0, TRUE)");
		gco.saveOrgtbpoliticaSeccio(11, 2, 0);
		gco.saveOrgtbpoliticaSeccio(12, 1, 0);
		// Section 12, saved with 1, is expected before section 11, saved with 2.
		assertEquals(Arrays.asList(12, 11), seccions());
		gco.desarPujarNivellSeccio(11, 0);
		assertEquals(Arrays.asList(11, 12), seccions());
		gco.modificarNivellSeccio(1, 3, 7, false);
		// With false, only one of the three rows takes level 7. With true, all three take 5.
		assertEquals(Arrays.asList(0, 0, 7), columna(gco.obtenirOrgtbpoliticaSeccio(null), "NIVELL"));
		gco.modificarNivellSeccio(1, 3, 5, true);
		assertEquals(Arrays.asList(5, 5, 5), columna(gco.obtenirOrgtbpoliticaSeccio(null), "NIVELL"));
		gco.anulacioPoliticaSeccioTemporal(12);
		assertEquals(Arrays.asList(11), seccions());
		gco.modificaOrgtbpoliticaSeccioActiu(12, 3, 0);
		// Baixa is logical: the row stays in the table with USUARI_BAIXA set, but reads of section
		// 11 no longer return it.
		gco.baixaLogicaPoliticaSeccio("admin", null, 11, null);
		assertEquals(Arrays.asList(12), seccions());
		assertTrue(gco.obtenirOrgtbpoliticaSeccio(11L).isEmpty());
		assertEquals("admin", sql("SELECT USUARI_BAIXA FROM ORGTBPOLITICA_SECCIO WHERE ID_SECCIO=11"));
	}

	@Test
	public void accesIPermisos() throws Exception {
		sql("INSERT INTO ORGTBAPLICACIONS VALUES (1, 'GCO', 'Gestió', TRUE), (2, 'ALT', 'Altra', FALSE), (3, 'TRI', 'Tercera', TRUE)",
			"INSERT INTO ORGTBFUNCIONALITATS VALUES ('F1', 1, 'Assignar', 'U', TRUE), ('F2', 1, 'Consultar', 'G', FALSE), ('F3', 1, 'Veure', 'U', FALSE)",
			"INSERT INTO ORGTBPERFILS_APLICACIO (ID_PERFIL, ID_APLICACIO, CODI) VALUES (1, 1, 'P1'), (2, 2, 'P2')", "INSERT INTO ORGTBFUNC_X_PERFIL VALUES (1, 'F1'), (1, 'F2'), (2, 'F3')",
			"INSERT INTO ORGTBUSUARIS VALUES ('u1', 'Usuari 1', 'S', 1, 11), ('u2', 'Usuari 2', 'S', 2, 11)", "INSERT INTO ORGVWUNITATS VALUES (11, 'NGI11', 'Secció', 2, 1)",
			"INSERT INTO ORGTBCONFIG_PERF_GCO VALUES (1, TRUE, FALSE, FALSE)");
		OrgtbconfigPerfGco configuracio = new OrgtbconfigPerfGco();
		configuracio.setIdPerfil(2);
		configuracio.setConsulta(true);
		configuracio.setAssignacio(true);
		gco.modificaDesaConfiguracioGUS(configuracio);
		configuracio.setConsulta(false);
		// The second save for profile 2 replaces the first, so consulta reads back false.
		gco.modificaDesaConfiguracioGUS(configuracio);
		assertFalse(gco.obtenirConfiguracioGUS((short) 2).getConsulta());
		OrgtbconfigPerfGco permis = gco.obtenirPermis(new HashSet<>(Arrays.asList("F1", "F3")));
		assertTrue(permis.getConsulta() && permis.getAssignacio());
		assertFalse(permis.getReassignacio());
		// u1 has F1 (last column TRUE) and F2 (FALSE). The two flags select F1 only, both, or F2
		// only.
		assertEquals(Arrays.asList("F1"), columna(gco.obtenirPermisosUsuari("GCO", "u1", true, true), "CODI"));
		assertEquals(Arrays.asList("F1", "F2"), columna(gco.obtenirPermisosUsuari("GCO", "u1", true, false), "CODI"));
		assertEquals(Arrays.asList("F2"), columna(gco.obtenirPermisosUsuari("GCO", "u1", false, false), "CODI"));
		// Both functionalities of application 1 with type 'U' are returned, whatever their last
		// column.
		assertEquals(Arrays.asList("F1", "F3"), columna(gco.obtenirFuncionalitats("1", "U"), "CODI"));
		// Application 2 is inactive and is left out.
		assertEquals(Arrays.asList(1, 3), columna(gco.obtenirAplicacionsActives(), "ID_APLICACIO"));
		assertEquals(Arrays.asList(1), columna(gco.obtenirAplicacionsUsuariUnitat(null, 11), "ID_APLICACIO"));
		assertEquals(Arrays.asList("u1", "u2"), columna(gco.obtenirUsuarisUnitatGus("NGI11"), "CODI_USUARI"));
	}

	@Test
	public void grupsUsuaris() throws Exception {
		sql("INSERT INTO ORGTBUSUARIS VALUES ('u1', 'Usuari 1', 'S', 1, 11), ('u2', 'Usuari 2', 'M', 1, 11)", "INSERT INTO ORGVWUNITATS VALUES (11, 'S1', 'Secció 1', 2, 1)",
			"INSERT INTO ORGTBPOLITICA_PROC (ID_GRUP) VALUES (1)");
		OrgtbgrupUsuaris grup = new OrgtbgrupUsuaris();
		grup.setNom("G1");
		grup.setIdPerfil(1);
		grup.setIdSeccio(11);
		// The save is expected to set the new group's id on grup, which later calls read with
		// getIdGrup.
		gco.saveOrgtbgrupUsuaris(grup, Arrays.asList("u1", "u2"));
		assertEquals(Arrays.asList("S", "M"), columna(gco.obtenirOrgtbusuarisXGrup(grup.getIdGrup()), "CARREC"));
		assertTrue(gco.existeixGrup(1) && gco.existeixNomGrup(1, "G1") && gco.existeixIdGrupOrgtbpoliticaProc(1));
		assertFalse(gco.existeixSeccioGrup(1, "Secció 1"));
		assertTrue(gco.existeixSeccioGrup(2, "Secció 1"));
		grup.setNom("G2");
		gco.modificaOrgtbgrupUsuaris(grup, Arrays.asList("u1"));
		// After the change with the list ["u1"], u2 is still in the group and u1 is not.
		assertEquals(Arrays.asList("G2"), columna(gco.obtenirGrupUsuaris("u2"), "NOM"));
		assertTrue(gco.obtenirGrupUsuaris("u1").isEmpty());
		gco.deleteOrgtbgrupUsuaris(grup);
		assertFalse(gco.existeixGrup(1));
		// Deleting the group also removes its membership rows.
		assertEquals(0L, sql("SELECT COUNT(*) FROM ORGTBUSUARIS_X_GRUP"));
	}

	@Test
	public void perfils() throws Exception {
		sql("INSERT INTO ORGTBAPLICACIONS VALUES (1, 'GCO', 'Gestió', TRUE)", "INSERT INTO ORGTBUSUARIS VALUES ('u1', 'U1', 'S', 2, 11)", "INSERT INTO ORGTBCONFIG_PERF_GCO (ID_PERFIL) VALUES (2)");
		OrgtbperfilsAplicacio perfil = new OrgtbperfilsAplicacio();
		// The same perfil object is reused for both inserts. The first insert has no application
		// or sistema set.
		gco.altaPerfil(perfil, "P2", "Consulta", null);
		perfil.setIdAplicacio(1);
		perfil.setSistema("GUS");
		gco.altaPerfil(perfil, "P1", "Tramitador", null);
		perfil.setNom("Gestor");
		gco.modificarPerfil(perfil, "admin", "canvi");
		OrgtbperfilsAplicacio llegit = new OrgtbperfilsAplicacio();
		gco.obtenirPerfil(llegit, "P1");
		assertEquals("Gestor", llegit.getNom());
		gco.obtenirPerfil(llegit, "P2");
		// After the lookup by P2, the test expects llegit to still hold code P1.
		assertEquals("P1", llegit.getCodi());
		// An unknown code is a business error, not a null result.
		assertThrows(JusticiaBusinessException.class, () -> gco.obtenirPerfil(new OrgtbperfilsAplicacio(), "cap"));
		assertEquals("P1", gco.obtenirInformacioPerfilUsuari("u1").getCodi());
		assertEquals(Arrays.asList("Consulta", "Gestor"), columna(gco.obtenirTipusPerfilsGCO("", null), "NOM"));
		assertEquals(1, gco.cercaNumPerfilsConfigurats(1));
		assertEquals(1, gco.obtenirPerfilsGus("GCO", 11, "GUS").size());
		gco.desarPerfilsXGrup(5, "GUS5", new String[] {"1", "2"});
		gco.desarPerfilsXGrup(5, "GUS5", new String[] {"2"});
		// The second save for group 5 keeps only profile 2, so profile 1 no longer lists group 5.
		assertArrayEquals(new Long[] {5L}, gco.obtenirPerfilsXGrup(2));
		assertEquals(0, gco.obtenirPerfilsXGrup(1).length);
	}
}
