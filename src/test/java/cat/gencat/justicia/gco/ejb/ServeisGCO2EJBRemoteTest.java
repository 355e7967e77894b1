/*
 * Tests the remote bean's XML operations, which assign procedures to sections and users, delete
 * procedures and compute working days. Requests are built by doc, which parses XML with the
 * schema's own type system. Each test then checks the typed response and the stored rows through
 * GcoTest.sql. The shared fixture sets up three users in unit 11 and a group 1 with sec1 and sec2.
 * It also sets up procedures 100 to 103: 102 is protected, and 103 is already in section 11 with
 * sec1.
 */
package cat.gencat.justicia.gco.ejb;

import static org.junit.Assert.*;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.gco.model.xmlbeans.*;

import java.util.Calendar;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.junit.Before;
import org.junit.Test;

public class ServeisGCO2EJBRemoteTest extends GcoTest {
	private ServeisGCO2EJBRemote gco;

	@Before
	public void dades() throws Exception {
		gco = ((ServeisGCO2EJBRemoteHome) ctx.lookup("ServeisGCO2EJBRemoteHome")).create();
		sql("INSERT INTO ORGTBUSUARIS VALUES ('sec1', 'Secretària 1', 'S', 1, 11), ('sec2', 'Secretari 2', 'S', 1, 11), ('mag1', 'Magistrat 1', 'M', 2, 11)",
			"INSERT INTO ORGTBGRUP_USUARIS VALUES (1, 'G1', 1, 11)",
			"INSERT INTO ORGTBUSUARIS_X_GRUP VALUES (1, 'sec1'), (1, 'sec2')",
			"INSERT INTO ORGTBPROCEDIMENTS (ID_PROCEDIMENT, ID_MATERIA, ID_UNITAT, ID_SECCIO, CODI_USUARI, PROTEGIT) VALUES"
				+ " (100, 5, 1, NULL, NULL, FALSE), (101, 6, 1, NULL, NULL, FALSE), (102, 5, 1, NULL, NULL, TRUE), (103, 5, 1, 11, 'sec1', FALSE)");
	}

	/** El document de l'element, llegit pel sistema de tipus de l'esquema com ho fa la Factory del document. */
	@SuppressWarnings("unchecked")
	private static <T extends XmlObject> T doc(String element, String body) throws XmlException {
		// The namespace must match the schema, or the parser will not give the generated document
		// type. The unchecked cast then fails where the result is used, so the caller's target
		// type must match the element.
		return (T) Assignacio.type.getTypeSystem().parse("<" + element + " xmlns=\"http://gco.justicia.gencat.cat/model/xmlbeans\">" + body + "</" + element + ">", null, null);
	}

	private static String seccio(long idProcediment) throws Exception {
		// String.valueOf turns a null column into the text "null", which is what the tests compare
		// against for an unassigned procedure.
		return String.valueOf(sql("SELECT ID_SECCIO FROM ORGTBPROCEDIMENTS WHERE ID_PROCEDIMENT=" + idProcediment));
	}

	@Test
	public void assignacioProcedimentsPerPolitica() throws Exception {
		sql("INSERT INTO ORGTBPOLITICA_PROC (ID_UNITAT, ID_UNITAT_DESTI, ID_GRUP, PRECEDENCIA, DISTRIBUCIO, ACTIU) VALUES"
				+ " (1, 12, 1, 1, 'C', TRUE), (1, 11, NULL, 2, 'N', TRUE), (1, 13, NULL, 0, 'N', FALSE)",
			"INSERT INTO ORGTBVALORS_CRIT_X_POL VALUES (1, 'ID_MATERIA', '5')");
		Assignacio[] r = gco.assignacioProcediments(doc("GcoAssignacioProcediment", "<apliUsuFinal>GCO</apliUsuFinal><LlistaUnitats><idUnitat>1</idUnitat></LlistaUnitats>"
				+ "<LlistaProcediments><idProcediment>100</idProcediment><idProcediment>101</idProcediment><idProcediment>102</idProcediment></LlistaProcediments>"))
				.getGcoAssignacioProcedimentResposta().getAssignacioArray();
		// Procedure 100 (materia 5) matches policy 1 and goes to section 12, with a user from
		// group 1. Procedure 101 (materia 6) falls through to section 11 with no user.
		assertEquals(12, r[0].getIdSeccio());
		assertEquals("sec2", r[0].getCodiUsuari());
		assertEquals(11, r[1].getIdSeccio());
		assertFalse(r[1].isSetCodiUsuari());
		// Protected procedure 102 gets no section and no history row, so the history count is 2.
		assertFalse(r[2].isSetIdSeccio());
		assertEquals("null", seccio(102));
		assertEquals(2L, sql("SELECT COUNT(*) FROM ORGTBHISTORIC_ASSIGNACIO"));
	}

	@Test
	public void documentNoValid() throws Exception {
		// A request without the unit and procedure lists is rejected, and procedure 100 is left
		// unassigned.
		assertThrows(JusticiaBusinessException.class, () -> gco.assignacioProcediments(doc("GcoAssignacioProcediment", "<apliUsuFinal>GCO</apliUsuFinal>")));
		assertEquals("null", seccio(100));
	}

	@Test
	public void assignacioSensePoliticaAlMenysCarregat() throws Exception {
		Assignacio[] r = gco.assignacioProcedimentsSensePolitica(doc("GcoAssignacioProcedimentSensePolitica",
				"<apliUsuFinal>GCO</apliUsuFinal><LlistaUnitatsSensePolitica><idUnitat>11</idUnitat><idUnitat>12</idUnitat></LlistaUnitatsSensePolitica>"
				+ "<LlistaProcedimentsSensePolitica><idProcediment>100</idProcediment><idProcediment>101</idProcediment></LlistaProcedimentsSensePolitica>"))
				.getGcoAssignacioProcedimentSensePoliticaResposta().getAssignacioArray();
		// Section 11 already holds procedure 103, so procedure 100 goes to the emptier section 12.
		// Procedure 101 then goes to section 11.
		assertEquals(12, r[0].getIdSeccio());
		assertEquals(11, r[1].getIdSeccio());
		assertEquals("12", seccio(100));
	}

	@Test
	public void assignacioAGrup() throws Exception {
		Assignacio[] r = gco.assignacioProcedimentsAGrup(doc("GcoAssignacioAGrup", "<idGrup>1</idGrup><idProcediment>100</idProcediment><idProcediment>101</idProcediment><idProcediment>102</idProcediment>"))
				.getGcoAssignacioAGrupRetorn().getAssignacioArray();
		// Protected procedure 102 is left out, so there are two results. Group 1's two users are
		// expected in the order sec2, then sec1.
		assertEquals(2, r.length);
		assertEquals("sec2", r[0].getCodiUsuari());
		assertEquals("sec1", r[1].getCodiUsuari());
		assertEquals(11, r[1].getIdSeccio());
		assertEquals(1L, sql("SELECT ID_GRUP FROM ORGTBPROCEDIMENTS WHERE ID_PROCEDIMENT=101"));
		assertThrows(JusticiaBusinessException.class, () -> gco.assignacioProcedimentsAGrup(doc("GcoAssignacioAGrup", "<idGrup>9</idGrup><idProcediment>100</idProcediment>")));
		// The failed call for unknown group 9 adds no history, so the count stays 2.
		assertEquals(2L, sql("SELECT COUNT(*) FROM ORGTBHISTORIC_ASSIGNACIO"));
	}

	@Test
	public void assignacioAUsuari() throws Exception {
		assertFalse(gco.assignacioProcedimentsAUsuari(doc("GcoAssignacioAUsuari", "<codiUsuari>mag1</codiUsuari><idProcediment>100</idProcediment><idProcediment>102</idProcediment>"))
				.getGcoAssignacioAUsuariRetorn().getResultat());
		assertEquals("mag1", sql("SELECT CODI_USUARI FROM ORGTBPROCEDIMENTS WHERE ID_PROCEDIMENT=100"));
		assertEquals("11", seccio(100));
		assertEquals("null", seccio(102));
		assertThrows(JusticiaBusinessException.class, () -> gco.assignacioProcedimentsAUsuari(doc("GcoAssignacioAUsuari", "<codiUsuari>ningu</codiUsuari><idProcediment>101</idProcediment>")));
		assertEquals("null", seccio(101));
	}

	@Test
	public void esborrarProcediment() throws Exception {
		sql("INSERT INTO ORGTBHISTORIC_ASSIGNACIO VALUES (100, 11, 'sec1', CURRENT_TIMESTAMP, 'prova')");
		GcoEsborraProcedimentDocument.GcoEsborraProcediment p = ((GcoEsborraProcedimentDocument) doc("GcoEsborraProcediment", "<idProcediment>100</idProcediment>")).getGcoEsborraProcediment();
		assertTrue(gco.esborrarProcediment(p).getResultat());
		// A second delete of the same procedure reports false. The first delete also removed the
		// procedure's history.
		assertFalse(gco.esborrarProcediment(p).getResultat());
		assertEquals(0L, sql("SELECT COUNT(*) FROM ORGTBHISTORIC_ASSIGNACIO"));
	}

	private Calendar seguentDiaHabil(int dies, int tipusPolitica) throws Exception {
		return gco.gcoSeguentDiaHabil(doc("GcoSeguentDiaHabil", "<idUnitat>1</idUnitat><dies>" + dies
				+ "</dies><data>2026-12-04</data><calendari>1</calendari><tipusPolitica>" + tipusPolitica + "</tipusPolitica>"))
				.getGcoSeguentDiaHabilResposta().getData();
	}

	@Test
	public void seguentDiaHabilSaltaCapDeSetmanaIFestius() throws Exception {
		sql("INSERT INTO ORGTBCALENDARI_DIA (ID_UNITAT, DATA, TIPUS_CALENDARI, FESTIU) VALUES (1, DATE '2026-12-07', 1, TRUE), (NULL, DATE '2026-12-09', 2, TRUE)");
		// The start day is a Friday and three working days are needed. With type 2, Monday and
		// Tuesday count, the type-2 holiday on day 9 is skipped, and Thursday the 10th completes
		// the count.
		assertEquals(10, seguentDiaHabil(3, 2).get(Calendar.DAY_OF_MONTH));
		assertEquals(8, seguentDiaHabil(3, 1).get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void obtenirAssignacioAUsuari() throws Exception {
		assertEquals("sec1", gco.obtenirAssignacioAUsuari(doc("GcoObtenirAssignacioAUsuari", "<idProcediment>103</idProcediment><idSeccio>11</idSeccio>"))
				.getGcoObtenirAssignacioAUsuariRetorn().getAssignacio().getCodiUsuari());
		// Procedure 103 already has sec1 in section 11. For procedure 100 with carrec S, sec2 is
		// expected.
		assertEquals("sec2", gco.obtenirAssignacioAUsuari(doc("GcoObtenirAssignacioAUsuari", "<idProcediment>100</idProcediment><idSeccio>11</idSeccio><carrec>S</carrec>"))
				.getGcoObtenirAssignacioAUsuariRetorn().getAssignacio().getCodiUsuari());
	}

	@Test
	public void obtenirSecretariProcediment() throws Exception {
		sql("INSERT INTO ORGTBHISTORIC_ASSIGNACIO VALUES (100, 11, 'sec2', TIMESTAMP '2026-01-01 10:00:00', 'a'),"
				+ " (100, 11, 'sec1', TIMESTAMP '2026-02-01 10:00:00', 'b'), (100, 11, 'mag1', TIMESTAMP '2026-03-01 10:00:00', 'c')");
		// mag1's entry is the newest but has carrec M. sec1 is the latest entry whose user has
		// carrec S.
		assertEquals("Secretària 1", gco.obtenirSecretariProcediment(doc("GcoObtenirSecretariProcediment", "<idProcediment>100</idProcediment>"))
				.getGcoObtenirSecretariProcedimentRetorn().getNom());
		// Procedure 101 has no history, which is a business error.
		assertThrows(JusticiaBusinessException.class, () -> gco.obtenirSecretariProcediment(doc("GcoObtenirSecretariProcediment", "<idProcediment>101</idProcediment>")));
	}
}
