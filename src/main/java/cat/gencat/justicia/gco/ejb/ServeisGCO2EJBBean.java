/*
 * Turns validated XML requests into assignments of procedures (rows of ORGTBPROCEDIMENTS) to
 * sections, groups and users, counts working days against a holiday table, and reads or writes
 * reference, group and profile data. Each public API method unwraps its document, calls a desa* or
 * obtenir* method, and copies the outcome into a fresh response document. Every procedure move
 * goes through assign, which skips protected rows and writes a history row. Load balancing goes
 * through menysCarregat, which counts the procedures held by each candidate. All SQL runs through
 * sql, which wraps SQLException in JusticiaSystemException, while invoke, as an InvocationHandler,
 * runs statement lists looked up by method name in a resource bundle.
 */
package cat.gencat.justicia.gco.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.common.util.JusticiaSystemException;
import cat.gencat.justicia.gco.model.xmlbeans.*;
import cat.gencat.justicia.org.dto.AssignacioBean;
import cat.gencat.justicia.org.model.OrgtbperfilsAplicacio;
import cat.gencat.justicia.org.model.ext.*;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.sql.*;
import java.util.*;
import java.util.Date;
import java.util.stream.IntStream;

import javax.annotation.Resource;
import javax.ejb.*;
import javax.sql.DataSource;

import org.apache.commons.dbutils.*;
import org.apache.commons.dbutils.handlers.*;
import org.apache.xmlbeans.XmlObject;

/**
 * <p>Bean de sessió del servei GCO: assignació de procediments per polítiques,
 * dies hàbils i dades de back-office.</p>
 */
@Stateless(name = "ServeisGCO2EJB")
@RemoteHome(ServeisGCO2EJBRemoteHome.class)
@LocalHome(ServeisGCO2EJBLocalHome.class)
public abstract class ServeisGCO2EJBBean implements ServeisGCO2EJBLocal, InvocationHandler {
	/**
	 * GenerousBeanProcessor ignores underscores and case, so a column such as ID_POLITICA fills
	 * the property idPolitica; beans, obtenirPerfil and resposta all share it.
	 */
	private static final BeanProcessor BEANS = new GenerousBeanProcessor();
	private static final RowProcessor ROWS = new BasicRowProcessor(BEANS);
	/**
	 * Loaded once when the class initialises, and a missing bundle throws MissingResourceException
	 * at that point; invoke uses its keys as method names.
	 */
	private static final ResourceBundle SQL = ResourceBundle.getBundle("ServeisGCO2EJBLocal");

	/**
	 * Injected by the container; sql builds a new QueryRunner on it for each statement.
	 */
	@Resource
	private DataSource ds;

	// API remota

	public GcoAssignacioProcedimentRespostaDocument assignacioProcediments(GcoAssignacioProcedimentDocument xml) throws JusticiaBusinessException {
		// valid rejects a document that fails schema validation before any database work is done.
		GcoAssignacioProcedimentDocument.GcoAssignacioProcediment p = valid(xml).getGcoAssignacioProcediment();
		GcoAssignacioProcedimentRespostaDocument d = GcoAssignacioProcedimentRespostaDocument.Factory.newInstance();
		desaAplicaPolitiques(p.getLlistaUnitats(), p.getLlistaProcediments(), d.addNewGcoAssignacioProcedimentResposta(), p.getApliUsuFinal());
		return d;
	}

	public GcoAssignacioProcedimentSensePoliticaRespostaDocument assignacioProcedimentsSensePolitica(GcoAssignacioProcedimentSensePoliticaDocument xml) throws JusticiaBusinessException {
		GcoAssignacioProcedimentSensePoliticaDocument.GcoAssignacioProcedimentSensePolitica p = valid(xml).getGcoAssignacioProcedimentSensePolitica();
		GcoAssignacioProcedimentSensePoliticaRespostaDocument d = GcoAssignacioProcedimentSensePoliticaRespostaDocument.Factory.newInstance();
		desaAssignacioProcedimentsSensePolitica(p.getLlistaUnitatsSensePolitica(), p.getLlistaProcedimentsSensePolitica(), p.getApliUsuFinal(), d.addNewGcoAssignacioProcedimentSensePoliticaResposta());
		return d;
	}

	public GcoAssignacioAGrupRetornDocument assignacioProcedimentsAGrup(GcoAssignacioAGrupDocument xml) throws JusticiaBusinessException {
		GcoAssignacioAGrupDocument.GcoAssignacioAGrup p = valid(xml).getGcoAssignacioAGrup();
		// Holds only the procedures that were actually moved, mapped to the user chosen for each.
		Map<Long, String> usuaris = desaProcedimentAGrup(p);
		GcoAssignacioAGrupRetornDocument d = GcoAssignacioAGrupRetornDocument.Factory.newInstance();
		GcoAssignacioAGrupRetornDocument.GcoAssignacioAGrupRetorn r = d.addNewGcoAssignacioAGrupRetorn();
		// The section comes from the group, so every Assignacio in the reply carries the same
		// section; desaProcedimentAGrup has already thrown if the group is missing.
		int seccio = obtenirOrgtbgrupUsuaris(p.getIdGrup()).getIdSeccio();
		// The LinkedHashMap keeps the procedures in request order.
		usuaris.forEach((id, usuari) -> {
			Assignacio a = r.addNewAssignacio();
			a.setIdProcediment(id);
			a.setIdSeccio(seccio);
			a.setCodiUsuari(usuari);
		});
		return d;
	}

	public GcoAssignacioAUsuariRetornDocument assignacioProcedimentsAUsuari(GcoAssignacioAUsuariDocument peticio) throws JusticiaBusinessException {
		// True only when every requested procedure was moved; a protected or unknown procedure
		// makes it false.
		boolean resultat = desaProcedimentAUsuari(valid(peticio).getGcoAssignacioAUsuari());
		GcoAssignacioAUsuariRetornDocument d = GcoAssignacioAUsuariRetornDocument.Factory.newInstance();
		d.addNewGcoAssignacioAUsuariRetorn().setResultat(resultat);
		return d;
	}

	public GcoEsborraProcedimentRetornDocument.GcoEsborraProcedimentRetorn esborrarProcediment(GcoEsborraProcedimentDocument.GcoEsborraProcediment xml) {
		// The history rows go first; the result comes only from the second delete and is true when
		// the procedure row existed.
		update("DELETE FROM ORGTBHISTORIC_ASSIGNACIO WHERE ID_PROCEDIMENT=?", xml.getIdProcediment());
		GcoEsborraProcedimentRetornDocument.GcoEsborraProcedimentRetorn r = GcoEsborraProcedimentRetornDocument.Factory.newInstance().addNewGcoEsborraProcedimentRetorn();
		r.setResultat(update("DELETE FROM ORGTBPROCEDIMENTS WHERE ID_PROCEDIMENT=?", xml.getIdProcediment()) > 0);
		return r;
	}

	public GcoSeguentDiaHabilRespostaDocument gcoSeguentDiaHabil(GcoSeguentDiaHabilDocument xml) {
		GcoSeguentDiaHabilDocument.GcoSeguentDiaHabil p = xml.getGcoSeguentDiaHabil();
		Calendar data = Calendar.getInstance();
		data.setTime(obtenirSeguentDiaHabil(p.getIdUnitat(), p.getDies(), p.getData(), p.getCalendari(), p.getTipusPolitica()));
		GcoSeguentDiaHabilRespostaDocument d = GcoSeguentDiaHabilRespostaDocument.Factory.newInstance();
		d.addNewGcoSeguentDiaHabilResposta().setData(data);
		return d;
	}

	public GcoObtenirAssignacioAUsuariRetornDocument obtenirAssignacioAUsuari(GcoObtenirAssignacioAUsuariDocument peticio) {
		GcoObtenirAssignacioAUsuariDocument.GcoObtenirAssignacioAUsuari p = peticio.getGcoObtenirAssignacioAUsuari();
		// The empty secretaris list makes the lookup query the section's users, and a null profile
		// adds no profile filter.
		AssignacioBean b = obtenirUsuariProcediment(p.getIdProcediment(), p.getIdSeccio(), null, new ArrayList<>(), p.getCarrec());
		GcoObtenirAssignacioAUsuariRetornDocument d = GcoObtenirAssignacioAUsuariRetornDocument.Factory.newInstance();
		Assignacio a = d.addNewGcoObtenirAssignacioAUsuariRetorn().addNewAssignacio();
		a.setIdProcediment(b.getIdProcediment());
		a.setIdSeccio(b.getIdSeccio());
		// Left unset when the procedure has no user in this section and the section has no
		// candidate user.
		if (b.getCodiUsuari() != null) {
			a.setCodiUsuari(b.getCodiUsuari());
		}
		return d;
	}

	public GcoObtenirSecretariProcedimentRetornDocument obtenirSecretariProcediment(GcoObtenirSecretariProcedimentDocument xml) throws JusticiaBusinessException {
		GcoObtenirSecretariProcedimentDocument.GcoObtenirSecretariProcediment p = valid(xml).getGcoObtenirSecretariProcediment();
		// The role defaults to "S" when absent; the most recent history row by DATA wins, and
		// MapHandler yields null when no row matches.
		Map<String, Object> usuari = q("SELECT U.CODI_USUARI, U.NOM FROM ORGTBHISTORIC_ASSIGNACIO H JOIN ORGTBUSUARIS U ON U.CODI_USUARI=H.CODI_USUARI"
				+ " WHERE H.ID_PROCEDIMENT=? AND U.CARREC=? ORDER BY H.DATA DESC LIMIT 1", new MapHandler(), p.getIdProcediment(), p.isSetCarrec() ? p.getCarrec() : "S");
		if (usuari == null) {
			throw new JusticiaBusinessException("Cap usuari ha conegut del procediment " + p.getIdProcediment());
		}
		GcoObtenirSecretariProcedimentRetornDocument d = GcoObtenirSecretariProcedimentRetornDocument.Factory.newInstance();
		GcoObtenirSecretariProcedimentRetornDocument.GcoObtenirSecretariProcedimentRetorn r = d.addNewGcoObtenirSecretariProcedimentRetorn();
		r.setCodiUsuari((String) usuari.get("CODI_USUARI"));
		r.setNom((String) usuari.get("NOM"));
		return d;
	}

	// Assignació

	public GcoAssignacioProcedimentRespostaDocument.GcoAssignacioProcedimentResposta desaAplicaPolitiques(GcoAssignacioProcedimentDocument.GcoAssignacioProcediment.LlistaUnitats llistaUnitats,
			GcoAssignacioProcedimentDocument.GcoAssignacioProcediment.LlistaProcediments llistaProcediments, GcoAssignacioProcedimentRespostaDocument.GcoAssignacioProcedimentResposta resposta, String apliUsuFinal) {
		// Active policies of all requested units are read once, in PRECEDENCIA order; the array is
		// cast to Object so that varargs binds it as one parameter for ANY(?) and does not spread
		// it.
		List<OrgtbpoliticaProc> politiques = beans(OrgtbpoliticaProc.class, "SELECT * FROM ORGTBPOLITICA_PROC WHERE ACTIU AND ID_UNITAT = ANY(?) ORDER BY PRECEDENCIA",
				(Object) IntStream.of(llistaUnitats.getIdUnitatArray()).boxed().toArray());
		for (long id : llistaProcediments.getIdProcedimentArray()) {
			Assignacio a = resposta.addNewAssignacio();
			a.setIdProcediment(id);
			// The first policy whose criteria all match wins and the break stops the search; if
			// none matches, the Assignacio carries only the procedure id.
			for (OrgtbpoliticaProc politica : politiques) {
				if (compleix(id, politica.getIdPolitica())) {
					// Distribution "C" gives the procedure to the least-loaded member of the
					// policy's group; any other value passes a null user, which assign writes to
					// CODI_USUARI.
					assign(a, politica.getIdUnitatDesti(), politica.getIdGrup(),
							"C".equals(politica.getDistribucio()) ? (String) menysCarregat("CODI_USUARI", membres(politica.getIdGrup())) : null, "Política " + politica.getIdPolitica());
					break;
				}
			}
		}
		return resposta;
	}

	public GcoAssignacioProcedimentSensePoliticaRespostaDocument.GcoAssignacioProcedimentSensePoliticaResposta desaAssignacioProcedimentsSensePolitica(GcoAssignacioProcedimentSensePoliticaDocument.GcoAssignacioProcedimentSensePolitica.LlistaUnitatsSensePolitica llistaUnitatsSensePolitica,
			GcoAssignacioProcedimentSensePoliticaDocument.GcoAssignacioProcedimentSensePolitica.LlistaProcedimentsSensePolitica llistaProcedimentsSensePolitica, String apliUsuFinal, GcoAssignacioProcedimentSensePoliticaRespostaDocument.GcoAssignacioProcedimentSensePoliticaResposta resposta) {
		List<Integer> seccions = Arrays.asList(IntStream.of(llistaUnitatsSensePolitica.getIdUnitatArray()).boxed().toArray(Integer[]::new));
		for (long id : llistaProcedimentsSensePolitica.getIdProcedimentArray()) {
			Assignacio a = resposta.addNewAssignacio();
			a.setIdProcediment(id);
			// Load is recounted for each procedure, so moves spread out: with sections A and B
			// holding 3 each, the first procedure goes to A on the tie, A then holds 4 if the
			// procedure came from elsewhere, and the next one goes to B. An empty unit list yields
			// a null section.
			assign(a, (Integer) menysCarregat("ID_SECCIO", seccions), null, null, "Sense política");
		}
		return resposta;
	}

	public Map<Long, String> desaProcedimentAGrup(GcoAssignacioAGrupDocument.GcoAssignacioAGrup peticio) throws JusticiaBusinessException {
		OrgtbgrupUsuaris grup = obtenirOrgtbgrupUsuaris(peticio.getIdGrup());
		List<Object> membres = membres(peticio.getIdGrup());
		// Checked before any update, so a bad group changes nothing.
		if (grup == null || membres.isEmpty()) {
			throw new JusticiaBusinessException("El grup " + peticio.getIdGrup() + " no existeix o no té usuaris");
		}
		Map<Long, String> usuaris = new LinkedHashMap<>();
		for (long id : peticio.getIdProcedimentArray()) {
			// Members tie-break in query order; with u1 holding 2 and u2 holding 1, the first
			// procedure goes to u2 (2 and 2), and the next goes to u1 on the tie. A protected
			// procedure leaves the counts unchanged.
			String usuari = (String) menysCarregat("CODI_USUARI", membres);
			if (assign(id, grup.getIdSeccio(), grup.getIdGrup(), usuari, "Grup " + grup.getIdGrup())) {
				usuaris.put(id, usuari);
			}
		}
		return usuaris;
	}

	public boolean desaProcedimentAUsuari(GcoAssignacioAUsuariDocument.GcoAssignacioAUsuari peticio) throws JusticiaBusinessException {
		Map<String, Object> usuari = q("SELECT * FROM ORGTBUSUARIS WHERE CODI_USUARI=?", new MapHandler(), peticio.getCodiUsuari());
		if (usuari == null) {
			throw new JusticiaBusinessException("L'usuari " + peticio.getCodiUsuari() + " no existeix");
		}
		boolean tots = true;
		for (long id : peticio.getIdProcedimentArray()) {
			// The &= operator, unlike &&, still attempts every remaining procedure after one
			// fails; the user's ID_UNITAT is used as the section.
			tots &= assign(id, (Integer) usuari.get("ID_UNITAT"), null, peticio.getCodiUsuari(), "Usuari");
		}
		return tots;
	}

	public AssignacioBean obtenirUsuariProcediment(Long procediment, Integer idSeccio, String perfilUsuari, List secretaris, String roleS) {
		AssignacioBean b = new AssignacioBean();
		b.setIdProcediment(procediment);
		b.setIdSeccio(idSeccio);
		// Only reads and writes nothing; scalar returns null when the procedure is not in this
		// section or has no user.
		b.setCodiUsuari(scalar("SELECT CODI_USUARI FROM ORGTBPROCEDIMENTS WHERE ID_PROCEDIMENT=? AND ID_SECCIO=?", procediment, idSeccio));
		if (b.getCodiUsuari() == null) {
			// params starts with the section, and each and call appends its value in the same
			// order as its placeholder: roleS "S" with a null profile gives "WHERE ID_UNITAT=? AND
			// CARREC=?" with [idSeccio, "S"].
			List<Object> params = new ArrayList<>(Arrays.asList(idSeccio));
			// A non-empty secretaris list replaces the query as the candidate list; with no
			// candidates the user stays null.
			b.setCodiUsuari((String) menysCarregat("CODI_USUARI", !secretaris.isEmpty() ? secretaris
					: col("SELECT CODI_USUARI FROM ORGTBUSUARIS WHERE ID_UNITAT=?" + and(params, "CARREC=?", roleS) + and(params, "ID_PERFIL=?", perfilUsuari), params.toArray())));
		}
		return b;
	}

	// Calendari

	public Date obtenirSeguentDiaHabil(String idUnitat, int dies, Calendar diaActual, int calendari, int tipusPolitica) {
		// The clone keeps the caller's Calendar unchanged.
		Calendar dia = (Calendar) diaActual.clone();
		// Counts dies days after diaActual, where tipusPolitica 1 counts every calendar day and
		// any other value counts only working days: from Friday with dies 1 and no holidays,
		// Saturday and Sunday are skipped and Monday is returned. With dies 0 the loop does not
		// run.
		for (int comptats = 0; comptats < dies; ) {
			dia.add(Calendar.DATE, 1);
			if (tipusPolitica == 1 || habil(idUnitat, dia, calendari)) {
				comptats++;
			}
		}
		// Makes the result a working day in every mode: Friday plus one calendar day is Saturday,
		// which moves on to Monday.
		while (!habil(idUnitat, dia, calendari)) {
			dia.add(Calendar.DATE, 1);
		}
		return dia.getTime();
	}

	private boolean habil(Object idUnitat, Calendar dia, int calendari) {
		int diaSetmana = dia.get(Calendar.DAY_OF_WEEK);
		// The && skips the query on weekends; a holiday row with a null ID_UNITAT applies to every
		// unit.
		return diaSetmana != Calendar.SATURDAY && diaSetmana != Calendar.SUNDAY
				&& this.<Long>scalar("SELECT COUNT(*) FROM ORGTBCALENDARI_DIA WHERE FESTIU AND DATA=? AND TIPUS_CALENDARI=? AND (ID_UNITAT IS NULL OR ID_UNITAT=?)",
						new java.sql.Date(dia.getTimeInMillis()), calendari, idUnitat) == 0;
	}

	// Dades de referència

	public List obtenirAmbitJuris(String[] codisCampsFiltre, Object[] objValorsFiltre) {
		// WHERE TRUE lets filtre append each condition as " AND ...".
		return filtre("SELECT * FROM ORGVWAMBIT_JURIS WHERE TRUE", codisCampsFiltre, objValorsFiltre);
	}

	public List obtenirOrgvwpoblacions(String[] codisCampsFiltre, Object[] objValorsFiltre) {
		return filtre("SELECT * FROM ORGVWPOBLACIONS WHERE TRUE", codisCampsFiltre, objValorsFiltre);
	}

	// Accés i permisos

	public void modificaDesaConfiguracioGUS(OrgtbconfigPerfGco configuracio) {
		// Upserts the row keyed by ID_PERFIL, with values bound in the table's column order.
		update("MERGE INTO ORGTBCONFIG_PERF_GCO KEY (ID_PERFIL) VALUES (?, ?, ?, ?)", configuracio.getIdPerfil(), configuracio.getConsulta(), configuracio.getAssignacio(), configuracio.getReassignacio());
	}

	// Grups d'usuaris

	public void saveOrgtbgrupUsuaris(OrgtbgrupUsuaris entitat, List usuaris) {
		// insert returns the generated key, and it is stored on entitat before the membership rows
		// read getIdGrup.
		entitat.setIdGrup(sql(runner -> runner.insert("INSERT INTO ORGTBGRUP_USUARIS (NOM, ID_PERFIL, ID_SECCIO) VALUES (?, ?, ?)", new ScalarHandler<Long>(),
				entitat.getNom(), entitat.getIdPerfil(), entitat.getIdSeccio())));
		for (Object usuari : usuaris) {
			// Binds by column position: the group id, then the user code.
			update("INSERT INTO ORGTBUSUARIS_X_GRUP VALUES (?, ?)", entitat.getIdGrup(), usuari);
		}
	}

	public void modificaOrgtbgrupUsuaris(OrgtbgrupUsuaris entitat, List relacioAEliminar) {
		update("UPDATE ORGTBGRUP_USUARIS SET NOM=?, ID_PERFIL=?, ID_SECCIO=? WHERE ID_GRUP=?", entitat.getNom(), entitat.getIdPerfil(), entitat.getIdSeccio(), entitat.getIdGrup());
		// Removes only the listed users, whose list is bound as one array for ANY(?).
		update("DELETE FROM ORGTBUSUARIS_X_GRUP WHERE ID_GRUP=? AND CODI_USUARI = ANY(?)", entitat.getIdGrup(), relacioAEliminar.toArray());
	}

	public void deleteOrgtbgrupUsuaris(OrgtbgrupUsuaris entitat) {
		// Memberships are removed before the group row.
		update("DELETE FROM ORGTBUSUARIS_X_GRUP WHERE ID_GRUP=?", entitat.getIdGrup());
		update("DELETE FROM ORGTBGRUP_USUARIS WHERE ID_GRUP=?", entitat.getIdGrup());
	}

	// Perfils

	public void altaPerfil(OrgtbperfilsAplicacio perfil, String codi, String nom, String descripcio) {
		perfil.setCodi(codi);
		perfil.setNom(nom);
		perfil.setDescripcio(descripcio);
		// The generated id is written back into the caller's perfil.
		perfil.setIdPerfil(sql(runner -> runner.insert("INSERT INTO ORGTBPERFILS_APLICACIO (ID_APLICACIO, CODI, NOM, DESCRIPCIO, SISTEMA) VALUES (?, ?, ?, ?, ?)", new ScalarHandler<Integer>(),
				perfil.getIdAplicacio(), codi, nom, descripcio, perfil.getSistema())));
	}

	public void modificarPerfil(OrgtbperfilsAplicacio perfil, String autor, String text) {
		update("UPDATE ORGTBPERFILS_APLICACIO SET CODI=?, NOM=?, DESCRIPCIO=?, SISTEMA=?, AUTOR=?, OBSERVACIONS=? WHERE ID_PERFIL=?",
				perfil.getCodi(), perfil.getNom(), perfil.getDescripcio(), perfil.getSistema(), autor, text, perfil.getIdPerfil());
	}

	/** El de idPerfil o, si és null, el de codi text. */
	public void obtenirPerfil(OrgtbperfilsAplicacio perfil, String text) throws JusticiaBusinessException {
		// When idPerfil is null, ID_PERFIL=? evaluates to null and COALESCE falls back to the CODI
		// test. The handler fills perfil from the first row and returns true, or returns false
		// when no row matches.
		if (!q("SELECT * FROM ORGTBPERFILS_APLICACIO WHERE COALESCE(ID_PERFIL=?, CODI=?)", rs -> rs.next() && BEANS.populateBean(rs, perfil) != null, perfil.getIdPerfil(), text)) {
			throw new JusticiaBusinessException("El perfil " + text + " no existeix");
		}
	}

	// Regles compartides

	/** Assigna el procediment si no està protegit i en desa l'històric; retorna si s'ha mogut. */
	private boolean assign(Object idProcediment, Integer seccio, Long grup, String usuari, String motiu) {
		// NOT PROTEGIT in the WHERE clause leaves protected procedures untouched; they, like
		// unknown ids, update 0 rows and return false.
		boolean mogut = update("UPDATE ORGTBPROCEDIMENTS SET ID_SECCIO=?, ID_GRUP=?, CODI_USUARI=? WHERE ID_PROCEDIMENT=? AND NOT PROTEGIT", seccio, grup, usuari, idProcediment) > 0;
		if (mogut) {
			// Positional columns: procedure, section, user, timestamp, reason; written only when a
			// row moved.
			update("INSERT INTO ORGTBHISTORIC_ASSIGNACIO VALUES (?, ?, ?, CURRENT_TIMESTAMP, ?)", idProcediment, seccio, usuari, motiu);
		}
		return mogut;
	}

	private void assign(Assignacio a, Integer seccio, Long grup, String usuari, String motiu) {
		if (assign(a.getIdProcediment(), seccio, grup, usuari, motiu)) {
			// Null values leave response fields unset instead of setting them to null.
			if (seccio != null) {
				a.setIdSeccio(seccio);
			}
			if (usuari != null) {
				a.setCodiUsuari(usuari);
			}
		}
	}

	/** Del candidats (codis d'usuari o seccions), el que té menys procediments assignats; en empat, el primer. */
	private Object menysCarregat(String columna, List<?> candidats) {
		Object millor = null;
		// Starting at Long.MAX_VALUE means the first candidate is always taken; an empty list
		// returns null.
		long minim = Long.MAX_VALUE;
		for (Object candidat : candidats) {
			// columna is concatenated into the SQL; callers pass only the constants CODI_USUARI
			// and ID_SECCIO. The strict < keeps the earlier candidate on ties.
			long carrega = this.<Long>scalar("SELECT COUNT(*) FROM ORGTBPROCEDIMENTS WHERE " + columna + "=?", candidat);
			if (carrega < minim) {
				minim = carrega;
				millor = candidat;
			}
		}
		return millor;
	}

	/** El procediment compleix la política quan té tots els valors de criteri de la política. */
	private boolean compleix(Object idProcediment, Long idPolitica) {
		// A policy with no criterion rows matches every procedure.
		for (Map<String, Object> valor : maps("SELECT * FROM ORGTBVALORS_CRIT_X_POL WHERE ID_POLITICA=?", idPolitica)) {
			// CODI_CRITERI from the table names the column. String.valueOf turns an Integer 5 into
			// "5", which matches a VALOR of "5", while a null column or an unknown procedure gives
			// "null".
			Object actual = scalar("SELECT " + valor.get("CODI_CRITERI") + " FROM ORGTBPROCEDIMENTS WHERE ID_PROCEDIMENT=?", idProcediment);
			if (!String.valueOf(actual).equals(valor.get("VALOR"))) {
				return false;
			}
		}
		return true;
	}

	private List<Object> membres(Long idGrup) {
		return col("SELECT CODI_USUARI FROM ORGTBUSUARIS_X_GRUP WHERE ID_GRUP=?", idGrup);
	}

	private static <T extends XmlObject> T valid(T xml) throws JusticiaBusinessException {
		// XMLBeans schema validation.
		if (!xml.validate()) {
			throw new JusticiaBusinessException("Document no vàlid: " + xml);
		}
		return xml;
	}

	/** Un filtre que és null o buit no filtra res. */
	private static String and(List<Object> params, String condicio, Object valor) {
		// A null, empty-string or empty-array value adds neither a condition nor a parameter.
		if (valor == null || "".equals(valor) || valor instanceof Object[] && ((Object[]) valor).length == 0) {
			return "";
		}
		params.add(valor);
		return " AND " + condicio;
	}

	/** Les files on cada columna de keys val el valor del mateix índex. */
	private List<Map<String, Object>> filtre(String sql, String[] keys, Object[] valors) {
		List<Object> params = new ArrayList<>();
		// A null keys array means no filters; valors must be at least as long as keys.
		for (int i = 0; keys != null && i < keys.length; i++) {
			sql += and(params, keys[i] + "=?", valors[i]);
		}
		return maps(sql, params.toArray());
	}

	// Accés a dades

	private interface Sql<T> {
		T run(QueryRunner runner) throws SQLException;
	}

	/**
	 * QueryRunner(DataSource) opens and closes a connection for each call.
	 */
	private <T> T sql(Sql<T> sql) {
		try {
			return sql.run(new QueryRunner(ds));
		} catch (SQLException e) {
			throw new JusticiaSystemException(e);
		}
	}

	private <T> T q(String sql, ResultSetHandler<T> handler, Object... params) {
		return sql(runner -> runner.query(sql, handler, params));
	}

	private <T> List<T> beans(Class<T> type, String sql, Object... params) {
		return q(sql, new BeanListHandler<>(type, ROWS), params);
	}

	private List<Map<String, Object>> maps(String sql, Object... params) {
		return q(sql, new MapListHandler(), params);
	}

	private List<Object> col(String sql, Object... params) {
		return q(sql, new ColumnListHandler<>(), params);
	}

	/**
	 * Returns the first column of the first row, or null when there are no rows.
	 */
	private <T> T scalar(String sql, Object... params) {
		return q(sql, new ScalarHandler<T>(), params);
	}

	private int update(String sql, Object... params) {
		return sql(runner -> runner.update(sql, params));
	}

	/** Executa les sentències que ServeisGCO2EJBLocal.properties té amb el nom del mètode. */
	public Object invoke(Object proxy, Method method, Object[] args) {
		// Looks up the method name in the bundle, splits its text on ";", and runs every statement
		// on one connection opened here. It returns the result of the last statement that produced
		// a result set, or null if none did.
		return sql(runner -> {
			Object resposta = null;
			try (Connection c = ds.getConnection()) {
				for (String sentencia : SQL.getString(method.getName()).split(";")) {
					try (PreparedStatement st = c.prepareStatement(sentencia)) {
						// Arguments bind by position from args[0] in every statement, and
						// Collections become arrays for ANY(?).
						for (int i = 0; i < st.getParameterMetaData().getParameterCount(); i++) {
							st.setObject(i + 1, args[i] instanceof Collection ? ((Collection<?>) args[i]).toArray() : args[i]);
						}
						// execute returns true only when the statement produced a result set;
						// update counts are ignored.
						if (st.execute()) {
							resposta = resposta(method.getReturnType(), st.getResultSet());
						}
					}
				}
			}
			return resposta;
		});
	}

	/** La resposta segons el tipus de retorn. */
	private static Object resposta(Class<?> tipus, ResultSet rs) throws SQLException {
		// List gives a list of row maps; an array type such as String[] gets first-column values
		// via toArray(new String[0]); primitives and java.* types get the first cell; any other
		// type gets the first row as a bean.
		if (tipus == List.class) {
			return new MapListHandler().handle(rs);
		}
		if (tipus.isArray()) {
			return new ColumnListHandler<>().handle(rs).toArray((Object[]) Array.newInstance(tipus.getComponentType(), 0));
		}
		return tipus.isPrimitive() || tipus.getName().startsWith("java.") ? new ScalarHandler<>().handle(rs) : new BeanHandler<>(tipus, ROWS).handle(rs);
	}
}
