package cat.gencat.justicia.gco.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioAGrupDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioAGrupRetornDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioAUsuariDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioAUsuariRetornDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioProcedimentDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioProcedimentRespostaDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioProcedimentSensePoliticaDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoAssignacioProcedimentSensePoliticaRespostaDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoEsborraProcedimentDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoEsborraProcedimentRetornDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoObtenirAssignacioAUsuariDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoObtenirAssignacioAUsuariRetornDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoObtenirSecretariProcedimentDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoObtenirSecretariProcedimentRetornDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoSeguentDiaHabilDocument;
import cat.gencat.justicia.gco.model.xmlbeans.GcoSeguentDiaHabilRespostaDocument;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * <p>Declaración de los métodos de negocio de la aplicación.</p>
 */
public interface ServeisGCO2EJBRemote extends EJBObject {
    /**
     * <p>Método de negocio que asigna procedimientos.</p>
     * 
     * @param xml Document en formato XML de XMLBeans 
     * 		(<code>GcoAssignacioProcedimentDocument</code>).
     * @return GcoAssignacioProcedimentRespostaDocument Document en formato 
     * 		XML con la respuesta obtenida.
     */
    GcoAssignacioProcedimentRespostaDocument assignacioProcediments(GcoAssignacioProcedimentDocument xml) throws RemoteException,JusticiaBusinessException ;
    
    /**
     * <p>Método de negocio que asigna/reasigna procedimientos a un grupo.</p>
     * 
     * @param xml Documento en forma de <i>XmlBean</i>.
     * @return GcoAssignacioAGrupRetornDocument Document en formato 
     * 		XML con la respuesta obtenida.
     * @throws RemoteException 
     * @throws JusticiaBusinessException 
     */
    GcoAssignacioAGrupRetornDocument assignacioProcedimentsAGrup(GcoAssignacioAGrupDocument xml) throws RemoteException,JusticiaBusinessException;
    
    /**
     * <p>Método de negocio que asigna/reasigna procedimientos a un usuario.</p>
     * 
     * @param peticio Documento en forma de <i>XmlBean</i>.
     * @return GcoAssignacioAUsuariRetornDocument Documento en formato 
     * 		XML con el resultado obtenido.
     * @throws RemoteException 
     * @throws JusticiaBusinessException 
     */
    GcoAssignacioAUsuariRetornDocument assignacioProcedimentsAUsuari(GcoAssignacioAUsuariDocument peticio) throws RemoteException,JusticiaBusinessException;
    /**
     * <p>Método de negocio que asigna procedimientos sin política.</p>
     * 
     * @param xml Document en formato XML de XMLBeans 
     * 		(<code>GcoAssignacioProcedimentSensePoliticaDocument</code>).
     * @return GcoAssignacioProcedimentSensePoliticaRespostaDocument Document en formato 
     * 		XML con la respuesta obtenida.
     */
    GcoAssignacioProcedimentSensePoliticaRespostaDocument assignacioProcedimentsSensePolitica(GcoAssignacioProcedimentSensePoliticaDocument xml) throws RemoteException,JusticiaBusinessException ;
    
	/**
	 * Declares only RemoteException, unlike the assignacio methods above, which also declare
	 * JusticiaBusinessException, so business failures cannot reach a remote caller as that checked
	 * exception. It also takes and returns the inner GcoEsborraProcediment types instead of whole
	 * XMLBeans documents. As on every method of an EJB remote interface, RemoteException must stay
	 * declared.
	 */
	public GcoEsborraProcedimentRetornDocument.GcoEsborraProcedimentRetorn esborrarProcediment (
			GcoEsborraProcedimentDocument.GcoEsborraProcediment xml) 
			throws RemoteException;

	/**
	 * <em>Método de negocio</em><br>
	 * <p>Obtiene el dia hábil siguiente a una fecha dada teniendo en cuenta el 
	 * calendario y la unidad en cuestión.</p>
	 * 
	 * @param xml Recibe un objeto de tipo <code>GcoSeguentDiaHabilDocument</code> que 
	 * 		contiene la información necesaria para obtener el siguiente dia hábil.
	 * @return GcoSeguentDiaHabilRespostaDocument Document XML con los datos 
	 * 		devueltos.
	 * @throws RemoteException
	 */
	public GcoSeguentDiaHabilRespostaDocument gcoSeguentDiaHabil(GcoSeguentDiaHabilDocument xml) 
		throws RemoteException;
	
    /**
     * Takes and returns whole documents like the assignacio methods, but declares only
     * RemoteException. The caller gets either a retorn document, a RemoteException or an unchecked
     * exception.
     */
    public GcoObtenirAssignacioAUsuariRetornDocument obtenirAssignacioAUsuari(GcoObtenirAssignacioAUsuariDocument peticio) 
    	throws RemoteException;
	
    /**
     * <p>Llama al método de negocio que obtiene los datos de una persona (Magistrado/Secretario 
     * Judicial) que ha conocido del mismo (último).</p>
     * 
     * @param xml Document en formato XML de XMLBeans 
     * 		(<code>GcoObtenirSecretariProcedimentDocument</code>).
     * @return GcoObtenirSecretariProcedimentRetornDocument Document en formato
     * 		XML con la respuesta obtenida.
     * @exception RemoteException 
     */
    public GcoObtenirSecretariProcedimentRetornDocument obtenirSecretariProcediment(GcoObtenirSecretariProcedimentDocument xml) throws RemoteException,JusticiaBusinessException ;
}
