package cat.gencat.justicia.gco.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.common.util.JusticiaSystemException;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioAGrupDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioAUsuariDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioProcedimentDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioProcedimentRespostaDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioProcedimentSensePoliticaDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioProcedimentSensePoliticaRespostaDocument;
import cat.gencat.justicia.org.dto.AssignacioBean;
import cat.gencat.justicia.org.dto.PolitiquesParams;
import cat.gencat.justicia.org.dto.ProteccioProcedimentBean;
import cat.gencat.justicia.org.model.OrgtbperfilsAplicacio;
import cat.gencat.justicia.org.model.ext.OrgtbagrupXTipusUnitat;
import cat.gencat.justicia.org.model.ext.OrgtbcalendariDia;
import cat.gencat.justicia.org.model.ext.OrgtbcombCritProc;
import cat.gencat.justicia.org.model.ext.OrgtbconfigPerfGco;
import cat.gencat.justicia.org.model.ext.OrgtbcritProcXComb;
import cat.gencat.justicia.org.model.ext.OrgtbgrupUsuaris;
import cat.gencat.justicia.org.model.ext.OrgtbpoliticaProc;
import cat.gencat.justicia.org.model.ext.Orgvwunitats;
import cat.gencat.justicia.org.model.ext.ProcedimentDTO;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBLocalObject;

/**
 * <p>Declaración de los métodos de negocio de la aplicación.</p>
 */
public interface ServeisGCO2EJBLocal extends EJBLocalObject {
	
	
	/**
	 * Da de alta un perfil de GCO
	 *  
	 * @param perfil
	 * @param codi
	 * @param nom
	 * @param descripcio
	 * @throws Exception
	 */
	public void altaPerfil(OrgtbperfilsAplicacio perfil, String codi, String nom, String descripcio) throws Exception;
	
	/**
	 * Anula temporalmente la política de una sección.
	 * 
	 * @param idSeccio
	 * @throws JusticiaSystemException
	 */
	public void anulacioPoliticaSeccioTemporal(long idSeccio) throws JusticiaSystemException;
	
	/**
	 * Da de baja lógica una política de sección.
	 */
	public void baixaLogicaPoliticaSeccio(String usuariBaixa,
										  Long idSeccio, 
										  long idUnitatDestinataria ,
										  Integer idProcediment) 
		throws JusticiaBusinessException;

	/**
	 * Busca el detalle de las políticas.
	 */
	public Map cercaDetallPolitiques(PolitiquesParams params,
									 Integer unitat,
									 Integer procediment,
									 String politica, 
									 Integer tipusTramit) 
		throws JusticiaBusinessException;

	/**
	 * Takes the same arguments, in the same order, as cercaDetallPolitiques and declares the same
	 * exception. unitat, procediment and tipusTramit are all Integer, so swapping two of them
	 * still compiles. The returned Map is raw, so its keys are not checked by the compiler.
	 */
	public Map cercaDetallPolitiquesMagistrat(PolitiquesParams params,
			 Integer unitat,
			 Integer procediment,
			 String politica, 
			 Integer tipusTramit)
			 throws JusticiaBusinessException;
	
	/**
	 * Has the same parameter list as cercaDetallPolitiques and cercaDetallPolitiquesMagistrat, so
	 * callers can switch between the three by name alone. The three Integer parameters can be
	 * swapped without a compile error, and null type-checks for each.
	 */
	public Map cercaDetallPolitiquesSecretari(PolitiquesParams params,
			 Integer unitat,
			 Integer procediment,
			 String politica, 
			 Integer tipusTramit) 
	 throws JusticiaBusinessException;

	/**
	 * Obtiene las consultas alternativas asociadas a la consulta principal 
	 * @param idConsultaPrincipal El id de la consulta principal 
	 * @param filtreQuery El filtro aplicado a la query
	 * @return La lista de consultas alternativas asociadas a la consulta principal
	 * @throws JusticiaBusinessException
	 */	
	public List cercaEJBConsultesAgrupacio(long idConsultaPrincipal, String filtreQuery) 
		throws JusticiaBusinessException;
	
	/**
	 * Obtiene las consultas disponibles de una aplicación
	 * 
	 * @param idAplicacio El id de la aplicación de la que se quieren recuperar las consultas
	 * @param tipus Las consultas para las que se quieren recuperar 
	 * @param descripcio El filtro aplicado a la query
	 * @return La lista de consultas de la aplicación
	 * @throws JusticiaBusinessException
	 */
	public List cercaEJBConsultesAplicacio(long idAplicacio, short tipus,
			String descripcio, String usuari, Integer idUnitat) 
		throws JusticiaBusinessException; 
	

	/**
	 * Recupera el número de perfiles configurados de una aplicación
	 * 
	 * @param idAplicacio El id de la aplicación
	 * @throws JusticiaBusinessException
	 */	
	public int cercaNumPerfilsConfigurats(int idAplicacio) 
													throws JusticiaBusinessException;
	/**
	 * Every parameter is a reference type, so null type-checks for each one. idSeccio is an
	 * Integer here, while other methods take the section id as long or Long, so callers may need
	 * to convert. Returns a raw List.
	 */
	public List cercaProcediments(Integer idMateria,String descripcio, Integer idSeccio, Integer nivell, String usuari) 
	throws JusticiaBusinessException;
	
	/**
	 * @param desde
	 * @param por
	 * @param nivell
	 * @param seccio
	 * @param procediment
	 * @param usuari
	 */
	public Map cercaProcedimentsAssociats(String desde, 
											  Integer por,
											  String nivell,
											  String seccio, 
											  Long[] procediment,
											  Integer unitat,
											  Integer tipus,
											  String usuari, Integer perfil) 
		throws JusticiaBusinessException;
	
	/**
	 * Da de baja un Orgtbagrupxtipusunitat de la base de datos
	 * 
	 * @param entitat El Orgtbagrupxtipusunitat a dar de baja 
	 * @exception JusticiaBusinessException
	 */	
	public void deleteOrgtbagrupXTipusUnitat(OrgtbagrupXTipusUnitat entitat) throws JusticiaBusinessException;


	/**
	 * Da de baja un Orgtbcalendari de la base de datos
	 * 
	 * @param entitat El OrgtbcalendariDia a dar de baja
	 * @exception JusticiaBusinessException
	 */	
	public void deleteOrgtbcalendariDia(OrgtbcalendariDia entitat) throws JusticiaBusinessException;


	/**
	 * Da de baja un Orgtbgrupusuaris de la base de datos
	 * 
	 * @param entitat El Orgtbgrupusuaris a dar de baja 
	 * @exception JusticiaBusinessException
	 */	
	public void deleteOrgtbgrupUsuaris(OrgtbgrupUsuaris entitat) throws JusticiaBusinessException;

	/**
	 * Da de alta consultas asociadas a la consulta principal de una agrupación.
	 * 
	 * @param idPrincipal El id de la consulta de la agrupación
	 * @param llistaIdsAssociades Los ids de las consultas a asociar
	 */
	public void altaConsultesEnAgrupacio(long idPrincipal,Long[] llistaIdsAssociades) throws JusticiaBusinessException ;

	/**
	* Solicita la asignación de procedimientos a un usuario
	* @param peticio 			petición de asignación
	* @throws JusticiaBusinessException 
	*/
	public boolean desaProcedimentAUsuari(GcoAssignacioAUsuariDocument.GcoAssignacioAUsuari peticio) throws JusticiaBusinessException ;

	/**
	 * Guarda la protección de los procedimientos.
	 * 
	 * @param params Los datos de protección de cada procedimiento
	 * @throws JusticiaBusinessException
	 */
	public void desaProteccioProcediments(ProteccioProcedimentBean[] params) throws JusticiaBusinessException;

	/**
	 * 
	 * @param idGroup
	 * @param nom
	 * @param perfils
	 */
	public void desarPerfilsXGrup(int idGroup, 
								  String nom, 
								  String[]perfils)
		throws Exception;

	/**
	 * @param idUnitatDestinataria
	 * @param nivell
	 */
	public void desarPujarNivellSeccio(long idUnitatDestinataria,
												int nivell) 
		throws JusticiaBusinessException;

	/**
	* Esborra l'assignació de tipus d'unitat
	* @throws JusticiaBusinessException 
	*/
	public void esborrarAssignaTipusUnitat(String unitatTramitadora,
										   String politicaPrecedencia,
										   String llistaUnitats,
										   String llistaProcediments)
		throws JusticiaBusinessException;

	/**
	 * Borra logicamente una consulta del listado de consultas asociadas a una consulta de una agrupación 
	 * 
	 * @param idPrincipal El id de la consulta de la agrupación
	 * @param idAssociada El id de la consulta asociada a eliminar
	 * @throws JusticiaBusinessException
	 */
	public void esborrarConsultaEnAgrupacio(long idPrincipal,
												 long idAssociada) 
		throws JusticiaBusinessException;
	
	/**
	 * Comprova si existix un dia festiu segons el filtre.
	 */
	public boolean existeixDiaFestiu(String[] keys, Object[] valors) 
		throws JusticiaBusinessException;
	
	
	/**
	 * Comprova si existeix un grup
	 */
	public boolean existeixGrup(long idGrup) throws JusticiaBusinessException;

	/**
	 * Comprova si existeix un idgrup en alguna politica.
	 */
	public boolean existeixIdGrupOrgtbpoliticaProc(long idGrup) throws JusticiaBusinessException;
	
	/**
	 * Comprova si existeix un para un mateix perfil
	 * el mateix nom de grup
	 * 
	 * @param idPerfil
	 * @param nomGrup
	 * @return
	 * @throws JusticiaBusinessException
	 */
	public boolean existeixNomGrup(int idPerfil,String nomGrup) throws JusticiaBusinessException;
	
	/**
	 * Valida si exitsteix una precedenica igual en alguna politica
	 * 
	 * @param precedencia
	 * @param unitat
	 * @param politica (només en el cas que s'actualitze)
	 * @return
	 */
	public boolean existeixPrecedenciaRepetit(int precedencia,
											  Integer unitat,
											  String politica)throws JusticiaBusinessException;

	/**
	 * @param idProcedimiento
	 * @return
	 */
	public boolean existeixProcedimentAcumulat(Long idProcedimiento)
		throws JusticiaBusinessException;

	/**
	 * procediment is a Long and idUnitat an Integer, so either may be null at compile time.
	 * obtenirTramitsSeguents takes the same types in the same order.
	 */
	public boolean existeixProcedimentsFills(Long procediment,Integer idUnitat) throws JusticiaBusinessException;

	/**
	 * idGrup is an int here, but existeixGrup and existeixIdGrupOrgtbpoliticaProc take a long.
	 * Calling this with a long needs a cast that drops the high bits, so (int) 4294967297L is 1.
	 */
	public boolean existeixSeccioGrup(int idGrup,String nomSeccio) throws JusticiaBusinessException;

	/**
	 * Impulsa los trámites de un procedimiento.
	 * 
	 * @param idProcedimiento
	 * @param idUnitatTramitadora
	 * @param unitatTramitadora
	 * @param politicaPrecedencia
	 */
	public void impulsarTramits(Long idProcedimiento,
									 java.util.List idUnitatTramitadora,
									 String unitatTramitadora,
									 String politicaPrecedencia) 
		throws JusticiaBusinessException;

	/**
	 * Returns the ids as Long[], while obtenirCheckListUnitatXAgrup returns String[] for the same
	 * idPrincipal. desde is a short, the same type as desde in modificaPosicioConsultaAgrupacio.
	 */
	public Long[] obtenirCheckListConsXAgrup(long idPrincipal, short desde) throws JusticiaBusinessException;
	
	/**
	 * Obtiene la lista de tipos de unidad marcados de una agrupación
	 * @param idPrincipal El id de la consulta de la agrupación
	 * @throws JusticiaBusinessException
	 */
	public String[] obtenirCheckListUnitatXAgrup(long idPrincipal) throws JusticiaBusinessException;

	/**
	 * Aplica las políticas a los procedimientos de las unidades indicadas.
	 * 
	 * @param llistaUnitats Lista de unidades.
	 * @param llistaProcediments Lista de procedimientos.
	 * @param resposta Respuesta a completar.
	 * @param apliUsuFinal Aplicación del usuario final.
	 */
	public GcoAssignacioProcedimentRespostaDocument.GcoAssignacioProcedimentResposta desaAplicaPolitiques(GcoAssignacioProcedimentDocument.GcoAssignacioProcediment.LlistaUnitats llistaUnitats, 
																														  										  GcoAssignacioProcedimentDocument.GcoAssignacioProcediment.LlistaProcediments llistaProcediments, 
																														  										  GcoAssignacioProcedimentRespostaDocument.GcoAssignacioProcedimentResposta resposta,
																														  										  String apliUsuFinal);

	/**
	 * There is no throws clause, so only unchecked exceptions can leave this call; the same holds
	 * for desaAplicaPolitiques. The argument order differs from desaAplicaPolitiques: apliUsuFinal
	 * comes before resposta here and after it there.
	 */
	public GcoAssignacioProcedimentSensePoliticaRespostaDocument.GcoAssignacioProcedimentSensePoliticaResposta desaAssignacioProcedimentsSensePolitica(GcoAssignacioProcedimentSensePoliticaDocument.GcoAssignacioProcedimentSensePolitica.LlistaUnitatsSensePolitica llistaUnitatsSensePolitica, 
			  						   																										GcoAssignacioProcedimentSensePoliticaDocument.GcoAssignacioProcedimentSensePolitica.LlistaProcedimentsSensePolitica llistaProcedimentsSensePolitica, 
			  						   																										String apliUsuFinal, 
			  						   																										GcoAssignacioProcedimentSensePoliticaRespostaDocument.GcoAssignacioProcedimentSensePoliticaResposta resposta);


	/**
	 * <p>Método de negocio que da de alta un expediente a un grupo de
	 * personas (Secretarios Judiciales)</p>
	 * 
	 * @param peticio petición con el grupo de personas
	 */
	public Map desaProcedimentAGrup(GcoAssignacioAGrupDocument.GcoAssignacioAGrup peticio) throws JusticiaBusinessException;

	/**
	 * Returns nothing, so failure is signalled only by an exception. JusticiaBusinessException is
	 * the only checked one declared.
	 */
	public void modificaDesaConfiguracioGUS(OrgtbconfigPerfGco configuracio) 
							throws JusticiaBusinessException;

	/**
	 * relacioAEliminar is a raw List, so its element type is not enforced at compile time.
	 * saveOrgtbgrupUsuaris takes the same entity type with a raw List of usuaris.
	 */
	public void modificaOrgtbgrupUsuaris(OrgtbgrupUsuaris entitat, java.util.List relacioAEliminar) 
		throws JusticiaBusinessException;
	
	/**
	 * Takes only the entity, while saveOrgtbpoliticaProc takes the same entity type plus eight
	 * further arguments.
	 */
	public void modificaOrgtbpoliticaProc(OrgtbpoliticaProc entitat) 
		throws JusticiaBusinessException;

	/**
	 * @param idUnitatDestinataria
	 * @param idPolitica
	 * @param esBorradoTemporal
	 * @throws JusticiaSystemException
	 */
	public void modificaOrgtbpoliticaSeccioActiu(long idUnitatDestinataria,
												 long idPolitica,
												 int esBorradoTemporal) 
		throws JusticiaSystemException;
	
	/**
	 * Modifica la posición de una consulta con respecto a otra consulta dentro de una 
	 * agrupación de consultas 
	 * 
	 * @param idPrincipal El id de la consulta de la agrupación
	 * @param idAssociada El id de la consulta asociada
	 * @param nouOrdre El nuevo orden a cambiar
	 * @param desde Desde donde se llama a este método (upper o lower)
	 * @throws JusticiaBusinessException
	 */		
	public void modificaPosicioConsultaAgrupacio(long idPrincipal,
				   								 long idAssociada, 
				   								 short nouOrdre,
				   								 short desde)
		throws JusticiaBusinessException;	
	
	/**
	 * @param idSeccio
	 * @param idPolitica
	 * @param nivell
	 * @param seccioPare
	 */
	public void modificarNivellSeccio(long idSeccio,
			  						  long idPolitica,
									  int nivell, 
									  boolean seccioPare )
			throws JusticiaBusinessException;

	/**
	 * @param perfil
	 */
	public void modificarPerfil(OrgtbperfilsAplicacio perfil, String autor, String text) throws Exception;

	/**
	 * Modifica el tipo de unidad de una agrupación de consultas
	 * 
	 * @param idPrincipal El id de la consulta a la que se le debe cambiar el tipo de unidad
	 * @param destinaris Los nuevos identificadores de los tipos de unidades
	 */	
	public void modificarTipusUnitatEnAgrupacio(long idPrincipal, String[] destinaris)
		throws JusticiaBusinessException;

	/**
	 * params is a raw Map, so the compiler checks neither key nor value types. Returns a single
	 * entity rather than a list.
	 */
	public OrgtbagrupXTipusUnitat obtenirAgrupacio(Map params) throws JusticiaBusinessException;
	
	/**
	 * @param codisCampsFiltre
	 * @param objValorsFiltre
	 * @throws JusticiaBusinessException
	 * @return
	 */
	public java.util.List obtenirAmbitJuris(
				java.lang.String[] codisCampsFiltre,
				java.lang.Object[] objValorsFiltre) 
		throws JusticiaBusinessException;

	/**
	 * Filtra las aplicaciones de GCO activas
	 * @return Listado de aplicaciones
	 */
	public List obtenirAplicacionsActives() throws JusticiaBusinessException;
	/**
	 * aplicacio is a String and idUnitat an Integer, so null compiles for both. Returns a raw
	 * List.
	 */
	public List obtenirAplicacionsUsuariUnitat(String aplicacio,Integer idUnitat) throws JusticiaBusinessException;

	/**
	 * Obtiene la configuración de acceso de un perfil de GCO.
	 * 
	 * @param idPerfil
	 * @throws JusticiaBusinessException
	 */
	public OrgtbconfigPerfGco obtenirConfiguracioGUS(short idPerfil) 
		throws JusticiaBusinessException;
	
	/**
	 * Has the same parameter types as obtenirConsultesDisponibles. idConsulta is a short, so a
	 * value above 32767 can only be passed through a cast that wraps it: (short) 32768 is -32768.
	 */
	public List obtenirConsultesAssociadesPerfilList(short idConsulta,
							   		   int idPerfil,
							   		   String filtreCodi,
							   		   List filtreAplicacio) 
		throws JusticiaBusinessException;
	
	/**
	 * @param idConsulta
	 * @param idPerfil
	 * @param filtreCodi
	 * @param filtreAplicacio
	 * @throws JusticiaBusinessException
	 * @return
	 */
	public List obtenirConsultesDisponibles(short idConsulta,int idPerfil,String filtreCodi,java.util.List filtreAplicacio) 
		throws JusticiaBusinessException;
	
	
	/**
	 * Returns a single ProcedimentDTO for one id. idProcediment is a boxed Long, so null compiles.
	 */
	public ProcedimentDTO obtenirDadesXIdProcediment(Long idProcediment,String appUsuariFinal)
			throws JusticiaBusinessException;
		

	/**
	 * idUnitat is an Integer here but an int in obtenirOrgvwunitats. A null that compiles here
	 * would throw NullPointerException on unboxing if passed on to that method.
	 */
	public String obtenirDescripcioUnitat(Integer idUnitat,String appUsuariFinal) 
		throws JusticiaBusinessException;

	/**
	 * @param idProcedimiento
	 * @param estatOrigen
	 * @param apliUsuFinal
	 * @return
	 */
	public java.util.List obtenirFasesTra(String idProcedimiento,
										java.lang.String estatOrigen,
										String apliUsuFinal) 
		throws JusticiaBusinessException;
	
	/**
	 * Declares Exception rather than JusticiaBusinessException, so callers must handle every
	 * checked exception. filtreScope is typed Object, so the compiler places no limit on what is
	 * passed.
	 */
	public java.util.List obtenirFuncionalitats(String idAplicacio, Object filtreScope) throws Exception;

	/**
	 * Obtiene una lista de usuarios dentro de un grupo 
	 * de un usuario.
	 * 
	 * @param codiUsuari Identificador del usuario
	 * @return List con lo usuarios.
	 */
	public java.util.List obtenirGrupUsuaris(String codiUsuari) throws JusticiaBusinessException;



	/**
	 * @param usuariAutoriza
	 * @return
	 */
	public cat.gencat.justicia.org.model.ext.OrgtbperfilsAplicacio obtenirInformacioPerfilUsuari(String usuariAutoriza) 
		throws JusticiaBusinessException;


	/**
	 * @param llistatComb
	 * @return
	 * @throws JusticiaBusinessException
	 */
	public List obtenirLlistaCritProcXComb(long llistatComb) 
		throws JusticiaBusinessException;

	/**
	 * @param idProcedimiento
	 * @param idTipusPoliticaRegistre
	 * @param idCodiUnitat
	 * @param apliUsuFinal
	 * @return
	 */
	public java.lang.Integer obtenirModeDiesHabils(String idProcedimiento,
												   String idTipusPoliticaRegistre,
												   String idCodiUnitat,
												   String apliUsuFinal) 
		throws JusticiaBusinessException;
	
	
	/**
	 * Takes the same long idPrincipal as the other agrupació methods, plus a user code. Returns a
	 * raw List rather than a single value.
	 */
	public List obtenirNomAgrupacio(long idPrincipal,String codiUsuari)  
		throws JusticiaBusinessException;
	
	/**
	 * nomCalendari is typed long, not String, so a number must be passed here whatever the
	 * parameter name suggests.
	 */
	public OrgtbcalendariDia obtenirOrgtbcalendariDia(long nomCalendari) 
		throws JusticiaBusinessException;

	/**
	 * tipusPolitica is a long here but an int in obtenirSeguentDiaHabil, so values outside int
	 * range have no counterpart there.
	 */
	public OrgtbcombCritProc obtenirOrgtbcombCritProc(long tipusPolitica) 
		throws JusticiaBusinessException;


	/**
	 * Obtiene un grupo de usuarios por el identificador.
	 * 
	 * @param idGrup Identificador del grupo.
	 * @return OrgtbgrupUsuaris Entidad con la información.
	 */
	public OrgtbgrupUsuaris obtenirOrgtbgrupUsuaris(long idGrup)
		throws JusticiaBusinessException;

	/**
	 * idPolitica is a primitive long and cannot be null. modificaOrgtbpoliticaSeccioActiu also
	 * takes idPolitica as a long.
	 */
	public OrgtbpoliticaProc obtenirOrgtbpoliticaProc(long idPolitica) 
		throws JusticiaBusinessException;

	
	/**
	 * @param idSeccio
	 * @throws JusticiaBusinessException
	 * @return
	 */
	public java.util.List obtenirOrgtbpoliticaSeccio(java.lang.Long idSeccio) 
		throws JusticiaBusinessException;

	
	/**
	 * Takes the same long idGrup as obtenirOrgtbgrupUsuaris. The list it returns is raw.
	 */
	public java.util.List obtenirOrgtbusuarisXGrup(long idGrup) 
		throws JusticiaBusinessException;

	/**
	 * idTipusPoliticaRegistre is a long here but a String in obtenirModeDiesHabils, so callers
	 * holding one form must convert to the other.
	 */
	public List obtenirOrgtbvalorsCritXPol(long idTipusPoliticaRegistre) 
		throws JusticiaBusinessException;


	/**
	 * @param codisCampsFiltre
	 * @param objValorsFiltre
	 * @throws JusticiaBusinessException
	 * @return
	 */
	public java.util.List obtenirOrgvwpoblacions(
				java.lang.String[] codisCampsFiltre,
				java.lang.Object[] objValorsFiltre
				) 
		throws JusticiaBusinessException;

	/**
	 * idUnitat is a primitive int, so passing a null Integer throws NullPointerException on
	 * unboxing before the call is made.
	 */
	public Orgvwunitats obtenirOrgvwunitats(int idUnitat, String appUsuari) 
		throws JusticiaBusinessException;


	/**
	 * Devuelve la lista de secciones permitidas de un procedimiento dado
	 * 
	 * @param idProcediment El identificador de procedimiento del cual se quieren recuperar la lista de secciones
	 * @return List con la lista de secciones permitidas.
	 */
	public java.util.List obtenirPecesSeccions(java.lang.Long idProcediment) throws JusticiaBusinessException;

	/**
	 * Returns void and declares Exception. Any result can reach the caller only through changes to
	 * the passed perfil or other shared state, and every checked exception must be handled.
	 */
	public void obtenirPerfil(OrgtbperfilsAplicacio perfil, String text) throws Exception;

	/**
	 * idAplicacio is a String and idUnitat an Integer. The signature fixes no set of values for
	 * sistema.
	 */
	public java.util.List obtenirPerfilsGus(String idAplicacio,
			Integer idUnitat,
			java.lang.String sistema)
				throws JusticiaBusinessException;

	
	/**
	 * Returns Long[], whereas desarPerfilsXGrup takes the profiles as String[], so values read
	 * here must be converted before being saved back. The int parameter is named idPerfil here and
	 * idGroup there.
	 */
	public Long[] obtenirPerfilsXGrup(int idPerfil) 
		throws JusticiaBusinessException;

	/**
	 * codisFuncionalitat is a raw Set, so its element type is not checked, and an empty set
	 * type-checks.
	 */
	public OrgtbconfigPerfGco obtenirPermis(Set codisFuncionalitat) 
		throws JusticiaBusinessException;
	
	/**
	 * The two booleans sit side by side, so swapping isProcedimiento and nomesProcediments
	 * compiles without warning.
	 */
	public List obtenirPermisosUsuari(String codiAplicacio, String codiUsuari, boolean isProcedimiento, boolean nomesProcediments) 
					throws JusticiaBusinessException;

	/**
	 * Obté una propiedad del sistema.
	 * @param nomPropietat el nom de la propietat.
	 * @return String el valor de la propietat o NULL si no es troba.
	 * @throws JusticiaBusinessException
	 */
	public String obtenirPropietat(java.lang.String nomPropietat) 
		throws JusticiaBusinessException;

	/**
	 * @param idUnitat
	 * @param dies
	 * @param diaActual
	 * @param calendari
	 * @param tipusPolitica
	 * @return
	 */
	public Date obtenirSeguentDiaHabil(String idUnitat,
								 int dies,
								 Calendar diaActual,
								 int calendari,
								 int tipusPolitica) 
		throws JusticiaBusinessException;

	
	/**
	 * @param idUnitat
	 * @param any
	 * @param numeroSetmana
	 * @param tipusCalendari
	 * @throws JusticiaBusinessException
	 * @return
	 */
	public java.util.List obtenirSetmanaUnitat(java.lang.Integer idUnitat, 
												int any,
												int numeroSetmana,
												int tipusCalendari) 
		throws JusticiaBusinessException;

	/**
	 * idAplicacio is an Integer here, an int in cercaNumPerfilsConfigurats and a String in
	 * obtenirPerfilsGus.
	 */
	public List obtenirTipusPerfilsGCO(String nom, Integer idAplicacio) 
		throws JusticiaBusinessException;
	
	/**
	 * Has the same parameter types and order as existeixProcedimentsFills, plus apliUsuFinal.
	 */
	public List obtenirTramitsSeguents(Long procediment,Integer idUnitat,String apliUsuFinal) 
		throws JusticiaBusinessException;
	
	
	
	/**
	 * secretaris is a raw List. perfilUsuari and roleS are both Strings, so they can be swapped
	 * without a compile error.
	 */
	public AssignacioBean obtenirUsuariProcediment(Long procediment,
			Integer idSeccio,
			String perfilUsuari,
			List secretaris,
			String roleS) 
		throws JusticiaBusinessException;

	/**
	 * Takes only ngi, as a String, and returns a raw List.
	 */
	public List obtenirUsuarisUnitatGus(String ngi) 
		throws JusticiaBusinessException;

	/**
	 * Reasigna los procedimientos indicados.
	 */
	public void reassignacioProcediments(Long[]elements,
						 String colProcedencia,
                         Long cargoDestinatario,
                         Integer idSeccio,
                         boolean pendent,
                         String selectUsuariGs,
					     String nivell,
						 String motiu)
		throws JusticiaBusinessException;

	/**
	 * Takes the entity and returns nothing, so failure is reported only through
	 * JusticiaBusinessException or unchecked exceptions.
	 */
	public void refrescaOrgtbcritProcXComb(OrgtbcritProcXComb entitat) 
		throws JusticiaBusinessException;

		/**
		 * Guarda las consultas disponibles de un perfil.
		 * 
		 * @param unitat
		 * @param tipus
		 * @param llistaPerfils
		 * @throws JusticiaBusinessException
		 */
		public void saveConsultesDisponiblesPerfil(java.lang.Integer unitat,
    											   short tipus,
    											   java.lang.String[] llistaPerfils) 
			throws JusticiaBusinessException;
		
		/**
		 * Guarda en bbdd un objeto OrgtbagrupXTipusUnitat
		 * 
		 * @param entitat El OrgtbagrupXTipusUnitat a guardar 
		 * @exception JusticiaBusinessException
		 */	
		public void saveOrgtbagrupXTipusUnitat(OrgtbagrupXTipusUnitat entitat) 
			throws JusticiaBusinessException;
		
		/**
		 * Guarda en bbdd un objeto OrgtbcalendariDia
		 * 
		 * @param entitat El OrgtbcalendariDia a guardar 
		 * @exception JusticiaBusinessException
		 */	
		public void saveOrgtbcalendariDia(OrgtbcalendariDia entitat) 
			throws JusticiaBusinessException;
		
		/**
		 * Guarda en bbdd los datos del grupo y los usuarios
		 * 
		 * @param entitat los datos del grupo a guardar
		 * @param usuaris	Los usuarios del grupo a guardar 
		 * 
		 * @exception JusticiaBusinessException
		 */	
		public void saveOrgtbgrupUsuaris(OrgtbgrupUsuaris entitat, java.util.List usuaris) 
			throws JusticiaBusinessException;

		/**
		 * The four String and four boolean arguments are positional, so any two of the same type
		 * can be swapped without a compile error. The flags must be passed in the declared order.
		 */
		public void saveOrgtbpoliticaProc(OrgtbpoliticaProc entitat,
										  String politicaDestinacio,
										  String politicaPrecedencia,
										  String politicaDistribucio,
										  String unitatDestinataria,
										  boolean sensePoliticaProc,
										  boolean politicaReassignacio,
										  boolean politicaProcediment,
										  boolean politicaProcedimentReassignacio) 
			throws JusticiaBusinessException;
		
		/**
		 * @param idUnitatDestinataria
		 * @param nivell
		 * @param esBorradoTemporal
		 * @throws JusticiaBusinessException
		 */
		public void saveOrgtbpoliticaSeccio(long idUnitatDestinataria,
											long nivell,
											int esBorradoTemporal) 
			throws JusticiaBusinessException;

		/**
		 * @param semana
		 * @throws JusticiaBusinessException
		 */
		public void saveSetmanaUnitat(java.util.List semana) 
			throws JusticiaBusinessException;
}
